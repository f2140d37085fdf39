package edu.melnerix.dlib.jqa.parser.conf;

/**
* Criteria for one field, contains the search criteria string for one field.
*/
public class Criteria implements CriteriaConfig {

  private String text;
    
  /**
   * Key under which Configurator stores this criteria in the mapping's criteria map; a repeated
   * type replaces it.
   */
  private String type;

  public Criteria(){
    
  }
  
  public String getText() {
      return text;
  }

  public void setText(String value){
    text = value;
  }

  public String getType() {
      return type;
  }

  public void setType(String value){
    type = value;
  }
}
