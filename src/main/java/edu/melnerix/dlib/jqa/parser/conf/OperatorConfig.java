package edu.melnerix.dlib.jqa.parser.conf;

/**
 <p>Defines operators used for logically combining query criteria. A query statement is constructed with query operators 
 and then modified by a handler to become backend specific.</p>
*/
public class OperatorConfig {

 private String operator;
 /**
  * Defaults to false until set. This matches what DatabaseConfig returns for an unconfigured
  * operator.
  */
 private boolean isParenForced;
 private String type;

 public boolean isParenForced() {
  return isParenForced;
 }

 public String getOperator() {
  return operator;
 }

 public String getType() {
  return type;
 }

 public void setParenForced(boolean parenForced) {
  isParenForced = parenForced;
 }

 public void setOperator(String operator) {
  this.operator = operator;
 }

 public void setType(String type) {
  this.type = type;
 }

}
