package edu.melnerix.dlib.jqa.parser.conf;

import java.io.Serializable;
import java.util.HashMap;

/**
* CriteriaMappingConfig for the <criteriaMapping> tag.
*/
public class CriteriaMappingConfig implements Serializable
{   

  /**
  * map(key: criteriaType, value: CriteriaConfig(Criteria or RangeCriteria))
  */
  private HashMap criteriaMap = null;
  
  /*
  * field name
  */
  private String field;

  /**
  * handler class name
  */
  private String handler;
    
    
  
  public CriteriaMappingConfig(){
    
  }
  
  /**
  * Add one criteriaConfig(Criteria or RangeCriteria)
  */
  public void addCriteriaConfig(String type,CriteriaConfig cc){
    criteriaMap.put(type,cc);
  }

  /** 
  * Get one CriteriaConfig (Criteria or RangeCriteria)
  * Return null if the type is null or unknown.
  */
  public CriteriaConfig getCriteriaConfig(String type){
    CriteriaConfig cc = null;
    
    if (type != null) {
      // Stored values are cast to CriteriaConfig, so putting any other kind of value in the map
      // makes this throw ClassCastException.
      Object obj = criteriaMap.get(type);
      if(obj != null){
          cc = (CriteriaConfig)obj;
      }
    }
    
    return cc;
  }
  
  public HashMap getCriteriaMap() { 
      return criteriaMap;
  }
  
  public String getField() {
      return field;
  }
  
  public String getHandler() {
      return handler;
  }
  
  /**
   * The given map is stored as is, so later changes made by the caller show here.
   */
  public void setCriteriaMap(HashMap map) { 
    criteriaMap = map;
  }

  public void setField(String value) { 
    field = value;
  }

  public void setHandler(String value) { 
    // Configurator replaces an empty handler with the query mapping's defaultHandler.
    handler = value;
  }
}
