/*
 * Loads a parser configuration from an XML file into the JQAConfig singleton. configure builds a
 * namespace-aware DOM parser, optionally validating against an XML Schema, parses the file, then
 * walks the tree from the root into query mappings and database configs, delegating nested tags to
 * helpers. Problems found while parsing and walking are collected in two static buffers shared by
 * every call instead of being thrown at once. After the walk, any collected errors become one
 * ConfigurationException, and warnings are printed and cleared.
 */
package edu.melnerix.dlib.jqa.parser.conf;

import edu.melnerix.dlib.jqa.util.XMLUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
* Used to read the configuration file.
*/
public 
class Configurator {
  
  /*
  * Store the error message parsing a configure file.
  */
  private static StringBuffer errorBuf = new StringBuffer();
  
  /*
  * Store the Warning message parsing a configure file.
  */
  private static StringBuffer warningBuf = new StringBuffer();
  
  /**
  * Append the error message to StringBuffer.
  */
  private static void appendErrorMsg(String errorMsg){
    // Each message ends with a newline, so the text that configure throws lists one message per
    // line.
    errorBuf.append(errorMsg).append("\n");
  }

  /**
  * Append the Warning message to StringBuffer.
  */
  private static void appendWarningMsg(String warningMsg){
    warningBuf.append(warningMsg).append("\n");
  }

  /**
  * Parse the xml config file.
  */
  public static void configure(String file) throws ConfigurationException {
    configure(new File(file));
  }
  
  public static void configure(File file) throws ConfigurationException {
      // A null schema skips validation entirely.
      configure(file, null);
  }
  
  public static void configure(File file,String schema) throws ConfigurationException {
    // Only the error buffer is cleared here. The warning buffer is cleared only after warnings are
    // printed at the end, so warnings left by a call that threw are printed by a later call.
    errorBuf.delete(0, errorBuf.length());
    DocumentBuilderFactory dbf = null;
    try {
        dbf = DocumentBuilderFactory.newInstance();
    }catch(FactoryConfigurationError fce){
        // FactoryConfigurationError is an Error, not an Exception, so it needs its own catch to
        // become a ConfigurationException.
        throw new ConfigurationException(fce.getMessage());
    }
    dbf.setNamespaceAware(true);
    if (null != schema) {
      dbf.setValidating(true);
      try {
        // Factories without JAXP 1.2 schema support reject these attributes with
        // IllegalArgumentException. Validation is then switched off, and parsing continues
        // unvalidated instead of failing.
        dbf.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage",
            "http://www.w3.org/2001/XMLSchema");
        dbf.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource",schema);
      } catch (IllegalArgumentException iaex) {
        String err = "Can't validate configuration. Need JAXP1.2 API";
        System.out.println(err);
        dbf.setValidating(false);
      }
    }

    // Any exception in this block is rethrown as a ConfigurationException carrying only its
    // message. That includes an unsupported feature, a missing file, a fatal parse error, or a
    // runtime error in the helpers.
    try {      
        // Do not resolve external entities
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder docBuilder = dbf.newDocumentBuilder();
        // The handler only buffers warnings and recoverable errors, so a validation error does not
        // stop parsing; it surfaces after parseRoot has finished.
        docBuilder.setErrorHandler(new SaxErrorHandler());

        FileInputStream fis = new FileInputStream(file);
        InputSource is = new InputSource(fis);
        Document doc = docBuilder.parse(is);
        // Merges adjacent text nodes and removes empty ones across the tree before it is walked.
        doc.normalize();
        
        Element root = doc.getDocumentElement();
        parseRoot(root);        
    }catch(Exception ex){
        throw new ConfigurationException(ex.getMessage());
    }
    
    // Errors from the SAX handler and from the helpers (wrong tags, bad escape chars, failed
    // clones) are thrown together here. By this point the parsed values are already stored in
    // JQAConfig.
    if(errorBuf.length() > 0){
        throw new ConfigurationException(errorBuf.toString());
    }
    
    // Warnings never fail the call; they are printed and then discarded.
    if(warningBuf.length() > 0){
        System.out.println("Warnings: \n");
        System.out.println(warningBuf.toString());
        warningBuf.delete(0, warningBuf.length());
    }  
  }
  
  /**
  * Parse the root element (<parserConfig>)
  */
  private static void parseRoot(Element element) throws ConfigurationException {
    JQAConfig.instance();

    String rootElementName = element.getTagName();
    // A wrong root name is recorded rather than thrown. Nothing is parsed, and configure then
    // throws with this message.
    if (!"parserConfig".equals(rootElementName)) {
      String errorMsg = "DOM element is not a <parserConfig> element";
      appendErrorMsg(errorMsg);
      return;
    }
    
    NodeList children = element.getChildNodes();
    int length = children.getLength();

    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;
    
    // Children are handled in document order, and tags other than these two are ignored without an
    // error. Repeated queryMappings sections add to the existing map, while each databaseConfigs
    // section replaces the whole database map.
    for(int i = 0; i < length; i++){
        currentNode = children.item(i);
        if (XMLUtil.isElement(currentNode)) {
            currentElement = (Element)currentNode;
            tagName = currentElement.getTagName();
            if ("queryMappings".equals(tagName)) {
                parseQueryMappings(currentElement);
            } else if("databaseConfigs".equals(tagName)) {
                parseDatabaseConfigs(currentElement);
            }
        }
    }
    
  }
  
  /**
  * Parse the <criteriaMapping> tag
  */
  private static CriteriaMappingConfig parseCriteriaMapping(Element element) throws ConfigurationException {
    CriteriaMappingConfig cmc = new CriteriaMappingConfig();

    // A missing attribute gives an empty string, not null. That empty field then becomes this
    // mapping's key in parseQueryMappingConfig.
    String field = element.getAttribute("field");
    
    cmc.setField(field);
    
    String handler = element.getAttribute("handler");
    
    // An empty handler is later replaced by the queryMapping's defaultHandler.
    cmc.setHandler(handler);    
    
    HashMap criteriaMap = new HashMap();
    
    NodeList children = element.getChildNodes();
    int length = children.getLength();
    
    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;
       
    // Criteria are keyed by their type attribute, so a later criteria or rangeCriteria with the
    // same type replaces an earlier one. Other child tags are skipped without an error.
    for(int i = 0; i < length; i++){
        currentNode = children.item(i);
        
        if (XMLUtil.isElement(currentNode)){
            currentElement = (Element)currentNode;
            tagName = currentElement.getTagName();
            if ("rangeCriteria".equals(tagName)){
                RangeCriteria rc = parseRangeCriteria(currentElement);
                criteriaMap.put(rc.getType(),rc);
            }else if("criteria".equals(tagName)){
                Criteria cr = parseCriteria(currentElement);
                criteriaMap.put(cr.getType(),cr);
            }
        }
    }
    
    cmc.setCriteriaMap(criteriaMap);    
    
    return cmc;
  }
  
  /**
  * Parse the <rangeCriteria> tag
  */
  private static RangeCriteria parseRangeCriteria(Element element) {
    RangeCriteria rc = new RangeCriteria();
    NodeList children = element.getChildNodes();
    int length = children.getLength();
    
    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;
    
    String type = element.getAttribute("type");
    rc.setType(type);            
    
    // Only minOnly, maxOnly and text are read, and a repeated tag overwrites the earlier value.
    // Other children are ignored.
    for(int i=0;i<length;i++){
        currentNode = children.item(i);
        if(XMLUtil.isElement(currentNode)){
            currentElement = (Element)currentNode;
            
            tagName = currentElement.getTagName();
            
            String value = XMLUtil.getTextValue(currentElement);
            
            if("minOnly".equals(tagName)){
                rc.setMinOnly(value);
            }else if("maxOnly".equals(tagName)){
                rc.setMaxOnly(value);
            }else if("text".equals(tagName)){
                rc.setText(value);
            }
            
        }
    }
    return rc;
  }

  /**
  * Parse the <criteria> tag
  */
  private static Criteria parseCriteria(Element element){
    Criteria cr = new Criteria();
    NodeList children = element.getChildNodes();
    int length = children.getLength();
    
    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;
    
    String type = element.getAttribute("type");
    
    cr.setType(type);    
    
    // Only text children are used, and the last one wins.
    for(int i = 0; i < length; i++){
        currentNode = children.item(i);
        if(XMLUtil.isElement(currentNode)){
            currentElement = (Element)currentNode;
            tagName = currentElement.getTagName();
            String value = XMLUtil.getTextValue(currentElement);
            if ("text".equals(tagName)){
            cr.setText(value);
            }
        }
    }    
    return cr;
  }
    
  /**
  * Parse the <databaseConfig> tag
  * This is a sub tag of <databaseConfigs>
  */
  private static DatabaseConfig parseDatabaseConfig(Element element, HashMap map){

    DatabaseConfig dbc = null;
    
    NodeList children = element.getChildNodes();
    int length = children.getLength();
    
    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;
    
    // clone names the type of a databaseConfig parsed earlier in the same databaseConfigs section,
    // so the source must come before this element in document order. An absent attribute starts
    // from a fresh DatabaseConfig.
    String clone = element.getAttribute("clone");
    if ("".equals(clone)) {
        dbc = new DatabaseConfig();
    } else {
        Object obj =  map.get(clone);
        // This test covers a name that was never parsed. The error is recorded and parsing
        // continues on a fresh config, so the remaining tags are still checked.
        if(!(obj instanceof DatabaseConfig)) {
            appendErrorMsg("No databaseConfig found when try to clone " + clone);
            dbc = new DatabaseConfig();
        } else {
            try {
                // The cloned settings are overridden only by the mapping tags present below, and
                // settings with no tag here keep the source's values. How deep the copy goes
                // depends on DatabaseConfig.clone.
                dbc = (DatabaseConfig) ((DatabaseConfig)obj).clone();
            } catch (CloneNotSupportedException cnsex) {
                appendErrorMsg(cnsex.getMessage());
                dbc = new DatabaseConfig();
            }
        }
    }
    
    // Unknown child tags of databaseConfig are skipped without an error.
    for(int i = 0;i < length;i++){
        currentNode = children.item(i);
        if( XMLUtil.isElement(currentNode)){
            currentElement = (Element)currentNode;
            tagName = currentElement.getTagName();

            if ("operatorMappings".equals(tagName)){
                dbc.setOperatorMap(parseOperatorMappings(currentElement));
            }else if("wildcardMappings".equals(tagName)){
                parseWildcardMappings(currentElement,dbc);
            }else if("stopwords".equals(tagName)){
                dbc.setStopwordList(parseStopwords(currentElement));
            }else if("escapeMappings".equals(tagName)){
                parseEscapeMappings(currentElement,dbc);
            }
        }
    }
    
    return dbc;
  }
  
  /**
  * Parse <databaseConfigs> tag.
  */
  private static void parseDatabaseConfigs(Element element) {
    JQAConfig config = JQAConfig.instance();
    
    DatabaseConfig dbc = null;
    String type = null;
    // A fresh map is built on each call and installed at the end, replacing any database configs
    // set before.
    HashMap map = new HashMap();
    
    NodeList children = element.getChildNodes();
    int length = children.getLength();
    
    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;
    
    for(int i = 0;i < length;i++) {
        currentNode = children.item(i);
        
        if(XMLUtil.isElement(currentNode)) {
            currentElement = (Element) currentNode;
            tagName = currentElement.getTagName();
            
            if("databaseConfig".equals(tagName)){
                type = currentElement.getAttribute("type");
                dbc = parseDatabaseConfig(currentElement, map);
                // Entries are keyed by type, and a duplicate type replaces the earlier entry. A
                // later clone of that name gets the newest one. A missing type attribute gives the
                // key "".
                map.put(type,dbc);
            }
            
        }
    }
    config.setDatabaseConfigMap(map);
  }
  
  /**
  * Parse the <escapeChars> tag.
  */
  private static void parseEscapeChars(Element element,DatabaseConfig config){
    // useBefore is an empty string when absent, so a char without its own use attribute maps to
    // itself. Example: useBefore "\" with escapeChar % gives the replacement \%.
    String useBefore = element.getAttribute("useBefore");
    
    NodeList children = element.getChildNodes();
    int length = children.getLength();  
    
    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;

    HashMap map = new HashMap();    
    
    for(int i = 0; i < length; i++) {
        currentNode = children.item(i);
        if(XMLUtil.isElement(currentNode)) {
            currentElement = (Element)currentNode;
            tagName = currentElement.getTagName();
            if ("escapeChar".equals(tagName)){
                String escapeChar = XMLUtil.getTextValue(currentElement);
              // The length error is only recorded and parsing continues. charAt(0) below still
              // takes the first character, so "ab" is stored under 'a' with the use built from
              // "ab".
              if (escapeChar.length() != 1) {
                appendErrorMsg("EscapeChar must be a single char");
              }
              String use = currentElement.getAttribute("use");
              if ("".equals(use)) {
                use = useBefore + escapeChar;
              }
              Character ch = new Character(escapeChar.charAt(0));
              // A repeated char keeps its last use. The finished map replaces the config's whole
              // escape-char map, so a second escapeChars tag, or one in a cloned config, discards
              // the earlier entries rather than merging with them.
              map.put(ch,use);
            }else{
                reportWrongTag(tagName);
            }
        }
    }
    config.setEscapeCharMap(map);    
  }
  
  /**
  * Parse the <escapeMappings> tag.
  * This is a sub tag of <databaseConfig>
  */
  private static void parseEscapeMappings(Element element,DatabaseConfig config){  
    NodeList children = element.getChildNodes();
    int length = children.getLength();
    
    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;
    
    for(int i = 0;i < length;i ++) {
        currentNode = children.item(i);
    
        if(XMLUtil.isElement(currentNode)) {
            currentElement = (Element) currentNode;
            tagName = currentElement.getTagName();
            
            // Any other child of escapeMappings is recorded as an error.
            if("escapeChars".equals(tagName)) {
                parseEscapeChars(currentElement,config);
            }else if("escapeWords".equals(tagName)) {
                parseEscapeWords(currentElement,config);
            }else {
                reportWrongTag(tagName);
            }
        }
    }
  }
  
  /**
  * Parse the <escapeWords> tag.
  */
  private static void parseEscapeWords(Element element,DatabaseConfig config) {
    // Both affixes are empty strings when absent. Example: useBefore "{" and useAfter "}" turn the
    // escape word near into {near}.
    String useBefore = element.getAttribute("useBefore");
    String useAfter = element.getAttribute("useAfter");

    NodeList children = element.getChildNodes();
    int length = children.getLength();
  
    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;
    String use = null;    

    HashMap map = new HashMap();
    
    for(int i = 0; i < length; i++) {
        currentNode = children.item(i);
        if(XMLUtil.isElement(currentNode)) {
            currentElement = (Element) currentNode;
            tagName = currentElement.getTagName();
            if("escapeWord".equals(tagName)){
                String escapeWord = XMLUtil.getTextValue(currentElement);
                use = currentElement.getAttribute("use");
                if (use.equals("")) {
                  use = useBefore + escapeWord + useAfter;
                }
                // Keys are stored upper-cased, so only an upper-cased word matches, while the
                // replacement keeps the original case. For example, near becomes key NEAR with the
                // value {near}.
                map.put(escapeWord.toUpperCase(), use);
            }else{
                reportWrongTag(tagName);
            }
        }
    }
    // This map replaces any escape-word map already on the config, including one copied by clone.
    config.setEscapeWordMap(map);    
  }

  /**
  * Parse the <operatorMappings> tag.
  */
  private static HashMap parseOperatorMappings(Element element) { 
    NodeList children = element.getChildNodes();
    int length = children.getLength();
    
    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;

    HashMap map = new HashMap();
    
    for(int i = 0;i < length;i++) {
        currentNode = children.item(i);
        if(XMLUtil.isElement(currentNode)) {
            currentElement = (Element)currentNode;
            tagName = currentElement.getTagName();
            if("operator".equals(tagName)){
                String operator = XMLUtil.getTextValue(currentElement);
                String type = currentElement.getAttribute("type");
                String force = currentElement.getAttribute("forceParen");
                // new Boolean(String) is true only for "true", ignoring case, so a missing or
                // misspelled forceParen gives false.
                boolean isParenForced = (new Boolean(force)).booleanValue();
                OperatorConfig oc = new OperatorConfig();
                oc.setOperator(operator);
                oc.setType(type);
                oc.setParenForced(isParenForced);
                // Operators are keyed by their type attribute, not their text, and a repeated type
                // keeps the last entry. The whole map then replaces the databaseConfig's operator
                // map.
                map.put(type,oc);
            }else{
                reportWrongTag(tagName);
            }
        }
    }
    return map;
  }

  /**
  * Parse the <queryMappings> tag.
  */
  private static void parseQueryMappings(Element element) throws ConfigurationException {
    JQAConfig config = JQAConfig.instance();

    // The map already held by JQAConfig is reused, so mappings stored earlier stay unless a name
    // repeats.
    HashMap map = config.getQueryMappingConfigMap();
    if (map == null) {
      map = new HashMap();
    }

    NodeList children = element.getChildNodes();
    int length = children.getLength();
    
    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;
    
    QueryMappingConfig qmc = null;
    String dbConfig = null;
    String operator = null;

    String defaultQueryMapping = null;      
    String queryMappingName = null;
    
    for(int i = 0; i < length; i++){
        currentNode = children.item(i);
        if(XMLUtil.isElement(currentNode)){
            currentElement = (Element)currentNode;
            tagName = currentElement.getTagName();
            
            if("queryMapping".equals(tagName)){
                dbConfig = currentElement.getAttribute("databaseType");
                operator = currentElement.getAttribute("defaultOperator");
                
                qmc = parseQueryMappingConfig(currentElement);
                qmc.setDbConfig(dbConfig);
                // An empty defaultOperator leaves the QueryMappingConfig's own default unchanged.
                if (!operator.equals("")) {
                qmc.setDefaultOperator(operator);
                }
    
                queryMappingName = currentElement.getAttribute("name");
                
                // Mappings are keyed by the name attribute, and a repeated name replaces the
                // earlier mapping.
                map.put(queryMappingName,qmc);
            }
        }
    }

    config.setQueryMappingConfigMap(map);
    defaultQueryMapping = element.getAttribute("defaultQueryMapping");
    // Without a defaultQueryMapping attribute, the last queryMapping in this section becomes the
    // default. If the section has none, queryMappingName is still null, and null is set.
    if (defaultQueryMapping.equals("")) {
    defaultQueryMapping = queryMappingName;
    }
    config.setDefaultQueryMapping(defaultQueryMapping);
   }

  /**
  * Parse the <queryMapping> tag.
  */
  private static QueryMappingConfig parseQueryMappingConfig(Element element) throws ConfigurationException{
    QueryMappingConfig qmc = new QueryMappingConfig();

    // This default is applied only to criteriaMappings whose own handler attribute is empty.
    String defaultHandler = element.getAttribute("defaultHandler");

    String defaultField = element.getAttribute("defaultField");
    qmc.setDefaultField(defaultField);
    
    NodeList children = element.getChildNodes();
    int length = children.getLength();

    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;
    
    HashMap map = new HashMap();
    CriteriaMappingConfig cmc = null;
    
    for(int i = 0;i < length;i++) {
        currentNode = children.item(i);
        if(XMLUtil.isElement(currentNode)) {
            currentElement = (Element)currentNode;
            tagName = currentElement.getTagName();
            
            if("query".equals(tagName)){
                // A repeated query tag overwrites the earlier one, so the last one wins.
                qmc.setQuery(XMLUtil.getTextValue(currentElement));
            }else if("criteriaMapping".equals(tagName)){
                cmc = parseCriteriaMapping(currentElement);
                if ("".equals(cmc.getHandler())) {
                    cmc.setHandler(defaultHandler);
                }
                // Criteria mappings are keyed by field, and a repeated field replaces the earlier
                // mapping.
                map.put(cmc.getField(),cmc);
            }
        }
    }
    qmc.setCriteriaMappingConfigMap(map);
    
    return qmc;
  }
  
  /**
  * Parse the <stopwords> tag.
  */
  private static ArrayList parseStopwords(Element element) {

    NodeList children = element.getChildNodes();
    int length = children.getLength();
    
    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;

    ArrayList list = new ArrayList();  
    
    for(int i = 0; i < length; i++){
        currentNode = children.item(i);
        if(XMLUtil.isElement(currentNode)){
            currentElement = (Element)currentNode;
            tagName = currentElement.getTagName();
            if ("stopword".equals(tagName)){
                // Stopwords keep document order, and duplicates are kept.
                list.add(XMLUtil.getTextValue(currentElement));
            }else{
                reportWrongTag(tagName);
            }
        }
    }
    return list;
  }

  /**
  * Parse the <wildcardMappings> tag.
  * This is a sub tag of <databaseConfig>
  */
  private static void parseWildcardMappings(Element element,DatabaseConfig config) {
    NodeList children = element.getChildNodes();
    int length = children.getLength();
    
    Node currentNode = null;
    Element currentElement = null;
    String tagName = null;
    
    // A repeated wildcard tag overwrites the earlier value. These setters change the config in
    // place, so a cloned config keeps any wildcard not given here.
    for(int i = 0; i < length; i++){
        currentNode = children.item(i);
        if(XMLUtil.isElement(currentNode)){
            currentElement = (Element)currentNode;
            
            tagName = currentElement.getTagName();
            String wildcard = XMLUtil.getTextValue(currentElement);
            if ("singleWildcard".equals(tagName)){
                config.setSingleWildcard(wildcard);
            }else if("multiWildcard".equals(tagName)){
                config.setMultiWildcard(wildcard);
            }else{
                reportWrongTag(tagName);
            }
        } 
    }
  }

  private static void reportWrongAttribute(String attr, String tag){
    String errorMsg = "Wrong attribute " + attr + " in tag <" + tag + ">";
    appendErrorMsg(errorMsg);
  }
  
  private static void reportWrongTag(String tag){
    String errorMsg = "Wrong tag name: <" + tag + ">";
    appendErrorMsg(errorMsg);
  }

  /**
  * Collects the parser's warnings and errors; a fatal error is thrown on.
  */
  private static class SaxErrorHandler implements ErrorHandler {

    public void warning(SAXParseException ex) {
      appendWarningMsg(ex.getMessage());
    }

    /**
     * Recoverable errors, such as schema validation failures, are only buffered. Parsing goes on,
     * and all such errors are thrown together by configure.
     */
    public void error(SAXParseException ex) {
      appendErrorMsg(ex.getMessage());
    }

    /**
     * Rethrowing stops DocumentBuilder.parse. configure's catch then throws a
     * ConfigurationException with this message alone, without the errors buffered so far.
     */
    public void fatalError(SAXParseException ex) throws SAXParseException {
      throw ex;
    }
  }
}
