/*
 * Holds one backend's query settings: escape maps for characters and words, the single and multi
 * wildcard strings, a stopword list, and a map from operator type to OperatorConfig. Operator
 * lookups go through getOperatorConfig, which getOperator and isOperatorParenForced wrap, giving
 * null or false for a null or unmapped type. Setters keep the given collections by reference, so
 * later changes to those collections are seen here.
 */
package edu.melnerix.dlib.jqa.parser.conf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 <p>Contains configuration information for database queries. Settings include operator mappings, stopword list, character escape mappings, word escape mappings, and wildcard mappings.</p>
*/
public class DatabaseConfig implements Serializable, Cloneable {

 protected HashMap escapeCharMap;
 protected HashMap escapeWordMap;
 protected String multiWildcard;
 protected String singleWildcard;
 protected ArrayList stopwordList;
 protected HashMap operatorMap;

 public Object clone() throws CloneNotSupportedException {
  // A shallow copy from Object.clone, so the clone shares the same escape maps, operator map and
  // stopword list with this instance.
  return super.clone();
 }

 public HashMap getEscapeCharMap() {
  return escapeCharMap;
 }

 public HashMap getEscapeWordMap() {
  return escapeWordMap;
 }

 public String getMultiWildcard() {
  return multiWildcard;
 }

 public String getOperator(String operatorType) {
  String operator = null;
  OperatorConfig oc = this.getOperatorConfig(operatorType);
  if (oc != null) {
   operator = oc.getOperator();
  }
  return operator;
 }

 /**
  <p>Determines whether parentheses are forced for the operator of the given type. Returns false if no such operator is configured.</p>
 */
 public boolean isOperatorParenForced(String operatorType) {
  boolean isParenForced = false;
  OperatorConfig oc = this.getOperatorConfig(operatorType);
  if (oc != null) {
   isParenForced = oc.isParenForced();
  }
  return isParenForced;
 }

 public OperatorConfig getOperatorConfig(String operatorType) {
  OperatorConfig oc = null;
  if (operatorType != null) {
   // operatorMap must be set before any lookup with a non-null type, and every value stored in it
   // must be an OperatorConfig.
   Object obj = operatorMap.get(operatorType);
   if (obj != null) {
    oc = (OperatorConfig)obj;
   }
  }
  return oc;
 }

 public HashMap getOperatorMap() {
  return operatorMap;
 }

 public String getSingleWildcard() {
  return singleWildcard;
 }

 public ArrayList getStopwordList() {
  return stopwordList;
 }


 public void setEscapeCharMap(HashMap map) {
  escapeCharMap = map;
 }

 public void setEscapeWordMap(HashMap map) {
  escapeWordMap = map;
 }

 public void setMultiWildcard(String wildcard) {
  multiWildcard = wildcard;
 }

 public void setOperatorMap(HashMap map) {
  operatorMap = map;
 }

 public void setSingleWildcard(String wildcard) {
  singleWildcard = wildcard;
 }

 public void setStopwordList(ArrayList list) {
  stopwordList = list;
 }

}
