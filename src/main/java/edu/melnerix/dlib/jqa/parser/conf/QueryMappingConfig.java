/*
 * Holds one named query mapping: fields mapped to CriteriaMappingConfig, a default field, a
 * default operator that starts as "and", and the name of the DatabaseConfig it uses. The escape,
 * wildcard, stopword and operator getters keep no copy. Each call looks that name up again in the
 * JQAConfig singleton and delegates to the result, so dbConfig must name an entry there before any
 * of them is used.
 */
package edu.melnerix.dlib.jqa.parser.conf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 <p>Container for mapping a query statement to its component look-up data contained in a DatabaseConfig.
 </p>
 
*/

public class QueryMappingConfig implements Serializable {

 protected HashMap criteriaMappingConfigMap;
 /**
  * A key into JQAConfig's database config map, not the config itself.
  */
 protected String dbConfig;
 protected String defaultField;
 protected String defaultOperator = JQAConstants.OPER_AND;
 protected String query;

 public CriteriaMappingConfig getCriteriaMappingConfig(String field) {
  CriteriaMappingConfig cmc = null;
  // A null field or a field missing from the map gives null; the map itself must already be set.
  if (field != null) {
   Object obj = criteriaMappingConfigMap.get(field);
   if (obj != null) {
    cmc = (CriteriaMappingConfig)obj;
   }
  }
  return cmc;
 }

 public HashMap getCriteriaMappingConfigMap() {
  return criteriaMappingConfigMap;
 }

 public DatabaseConfig getDatabaseConfig() {
  HashMap dbMap = JQAConfig.instance().getDatabaseConfigMap();
  return (DatabaseConfig)dbMap.get(dbConfig);
 }

 public String getDbConfig() {
  return dbConfig;
 }

 public CriteriaMappingConfig getDefaultCriteriaMappingConfig() {
  // With defaultField "title", this returns the entry stored under "title"; a null default field
  // gives null.
  return this.getCriteriaMappingConfig(this.getDefaultField());
 }

 public String getDefaultField() {
  return defaultField;
 }

 public String getDefaultOperator() {
  return defaultOperator;
 }

 /**
  <p>Retrieves character escape mappings.</p>
 */
 public HashMap getEscapeCharMap() {
  return this.getDatabaseConfig().getEscapeCharMap();
 }

 public HashMap getEscapeWordMap() {
  return this.getDatabaseConfig().getEscapeWordMap();
 }

 public String getMultiWildcard() {
  return this.getDatabaseConfig().getMultiWildcard();
 }

 public String getOperator(String type) {
  return this.getDatabaseConfig().getOperator(type);
 }

 public String getQuery() {
  return query;
 }

 public String getSingleWildcard() {
  return this.getDatabaseConfig().getSingleWildcard();
 }

 public ArrayList getStopwordList() {
  return this.getDatabaseConfig().getStopwordList();
 }


 public void setCriteriaMappingConfigMap(HashMap map) {
  criteriaMappingConfigMap = map;
 }

 public void setDbConfig(String dbConfig) {
  this.dbConfig = dbConfig;
 }

 public void setDefaultField(String defaultField) {
  this.defaultField = defaultField;
 }

 public void setDefaultOperator(String defaultOperator) {
  this.defaultOperator = defaultOperator;
 }

 public void setQuery(String query) {
  this.query = query;
 }

}
