package edu.melnerix.dlib.jqa.parser.conf;

import java.io.Serializable;
import java.util.HashMap;

/**
 <p>Contains configuration information necessary to translate generic JQA parser input into backend-specific query statements. 
 The structure of the configuration information is a two-tier hierarchy, whereby QueryMappingConfigs use items from
 DatabaseConfigs to construct query statements.</p>
 
 <p>On the query mapping level, there are two properties that need to be configured:
 <ul>
 <li><i>defaultField</i></li>
 <li><i>criteriaMappingConfigMap</i></li>
 </ul>
 The <i>defaultField</i> property defines what field to use in the case where the query contains a term or phrase without specifying
 a field. The <i>defaultField</i> should be the key of one of the CriteriaMappingConfigs in the <i>criteriaMappingConfigMap</i> property.
 This way, even default queries can maintain backend field-specific queries.
 <br/><br/>
 <i>criteriaMappingConfigMap</i> contains all of the CriteriaMappingConfigs, which group logical query criteria. True query criteria 
 are then stored in the items related to the criteria group to which they belong.
 CriteriaMappingConfig is mapped to by a name.</p>
 
 <p>The database configuration level contains all the "glue" between the AST and the backend service. This includes operator mappings, 
 stopword list, character escape mappings, word escape mappings, and wildcard mappings. This data is stored in the DatabaseConfig class.</p>
 
*/
public class JQAConfig implements Serializable, JQAConstants {

 /**
  * Created on first use and dropped by clean().
  */
 private static JQAConfig config = null;

 private HashMap databaseConfigMap;
 private String defaultQueryMapping;
 private HashMap queryMappingConfigMap;

 /**
  * Lazily creates the shared instance. QueryMappingConfig.getDatabaseConfig reads through this
  * instance on every call.
  */
 public static JQAConfig instance() {
  if (config == null) {
   config = new JQAConfig();
  }
  return config;
 }

 private JQAConfig() {
 }

 /**
  * After this, the next instance() call returns a new config whose maps and default name are all
  * null until set again. References obtained earlier still point to the old config.
  */
 public static void clean() {
  config = null;
 }

 public HashMap getDatabaseConfigMap() {
  return databaseConfigMap;
 }

 /**
  <p>No parameter needed here. </p>
 */
 public QueryMappingConfig getDefaultQueryMappingConfig() {
  return this.getQueryMappingConfig(defaultQueryMapping);
 }

 /**
  * A null type gives null. Otherwise queryMappingConfigMap must already be set.
  */
 public QueryMappingConfig getQueryMappingConfig(String type) {
  QueryMappingConfig config = null;
  if (type != null) {
   Object obj = queryMappingConfigMap.get(type);
   if (obj != null) {
    config = (QueryMappingConfig)obj;
   }
  }
  return config;
 }

 public HashMap getQueryMappingConfigMap() {
  return queryMappingConfigMap;
 }

 /**
  * A null type gives null. Otherwise databaseConfigMap must already be set.
  */
 public DatabaseConfig getDatabaseConfig(String type) {
  DatabaseConfig config = null;
  if (type != null) {
   Object obj = databaseConfigMap.get(type);
   if (obj != null) {
    config = (DatabaseConfig)obj;
   }
  }
  return config;
 }

 public void setDatabaseConfigMap(HashMap map) {
  databaseConfigMap = map;
 }

 public void setDefaultQueryMapping(String name) {
  defaultQueryMapping = name;
 }

 public void setQueryMappingConfigMap(HashMap map) {
  queryMappingConfigMap = map;
 }

 public String getDefaultQueryMapping() {
  return defaultQueryMapping;
 }

}
