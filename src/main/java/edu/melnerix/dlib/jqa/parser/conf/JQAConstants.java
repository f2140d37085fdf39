/*
 * Names shared by the configuration reader and the handlers: XML element tags, attribute names,
 * criteria and operator type keys, template anchors, the wildcard characters of parser input and
 * the pattern that splits range terms into their bounds.
 */
package edu.melnerix.dlib.jqa.parser.conf;

/**
 <p>Container for all constants used by the JQA parser.</p>
*/

public interface JQAConstants {

 String CONFIG_TAG = "parserConfig";
 String QUERY_TAG = "query";
 String DATABASE_CONFIGS_TAG = "databaseConfigs";
 String DATABASE_CONFIG_TAG = "databaseConfig";
 String OPERATOR_MAPPINGS_TAG = "operatorMappings";
  String OPERATOR_TAG = "operator";
 String STOPWORDS_TAG = "stopwords";
  String STOPWORD_TAG = "stopword";
 String ESCAPE_MAPPINGS_TAG = "escapeMappings";
  String ESCAPE_CHARS_TAG = "escapeChars";
   String ESCAPE_CHAR_TAG = "escapeChar";
  String ESCAPE_WORDS_TAG = "escapeWords";
   String ESCAPE_WORD_TAG = "escapeWord";
 String WILDCARD_MAPPINGS_TAG = "wildcardMappings";
  String SINGLE_WILDCARD_TAG = "singleWildcard";
  String MULTI_WILDCARD_TAG = "multiWildcard";
 String QUERY_MAPPINGS_TAG = "queryMappings";
  String QUERY_MAPPING_TAG = "queryMapping";
  String CRITERIA_MAPPING_TAG = "criteriaMapping";
   String CRITERIA_TAG = "criteria";
   String RANGE_CRITERIA_TAG = "rangeCriteria";
    String TEXT_TAG = "text";
    String MIN_ONLY_TAG = "minOnly";
    String MAX_ONLY_TAG = "maxOnly";

 String DEFAULT_ATTR = "default";
 String USE_BEFORE_ATTR = "useBefore";
 String USE_AFTER_ATTR = "useAfter";
 String USE_ATTR = "use";
 String TYPE_ATTR = "type";
 String CLONE_ATTR = "clone";
 String NAME_ATTR = "name";
 String DEFAULT_FIELD_ATTR = "defaultField";
 String DEFAULT_HANDLER_ATTR = "defaultHandler";
 String DEFAULT_OPERATOR_ATTR = "defaultOperator";
 String DATABASE_TYPE_ATTR = "databaseType";
 String PARSER_TYPE_ATTR = "parserType";
 String HANDLER_ATTR = "handler";
 String FIELD_ATTR = "field";
 String FORCE_PAREN_ATTR = "forceParen";
 String DEFAULT_QUERY_MAPPING_ATTR = "defaultQueryMapping";

 /**
  * Keys of the criteria entries in a CriteriaMappingConfig; DefaultHandler also compares a term's
  * text to "null", ignoring case, to pick the null criteria.
  */
 String REGULAR_CRITERIA = "regular";
 String NULL_CRITERIA = "null";
 String PROXIMITY_CRITERIA = "proximity";
 String INCL_RANGE_CRITERIA = "inclusive";
 String EXCL_RANGE_CRITERIA = "exclusive";
 String OPER_AND = "and";
 String OPER_OR = "or";
 String OPER_NOT = "not";

 /**
  * Placeholders in criteria templates; DefaultHandler replaces #{TEXT} with the escaped term text,
  * and #{MIN} and #{MAX} with the escaped range bounds.
  */
 String CRITERIA_ANCHOR = "#{CRITERIA}";
 String TEXT_ANCHOR = "#{TEXT}";
 String MIN_ANCHOR = "#{MIN}";
 String MAX_ANCHOR = "#{MAX}";
 String PROXIMITY_ANCHOR = "#{PROXIMITY}";

 char SINGLE_WILDCARD_CHAR = '?';
 char MULTI_WILDCARD_CHAR = '*';
 /**
  * Either a bracket or a brace may open or close, so "[1990-2000}" still matches. For
  * "[1990-2000]" group 1 is "1990" and group 2 is "2000", and "{-5}" gives an empty group 1.
  * Bounds cannot contain '[' or '-'.
  */
 String RANGE_REGEX = "[\\[{]([^\\[\\-]*)\\-([^\\[\\-]*)[\\]}]";

}
