package edu.melnerix.dlib.jqa.parser.handler;

import edu.melnerix.dlib.jqa.parser.ASTTerm;
import edu.melnerix.dlib.jqa.parser.ParserConstants;
import edu.melnerix.dlib.jqa.parser.conf.Criteria;
import edu.melnerix.dlib.jqa.parser.conf.CriteriaMappingConfig;
import edu.melnerix.dlib.jqa.parser.conf.JQAConfig;
import edu.melnerix.dlib.jqa.parser.conf.JQAConstants;
import edu.melnerix.dlib.jqa.parser.conf.QueryMappingConfig;
import edu.melnerix.dlib.jqa.parser.conf.RangeCriteria;
import edu.melnerix.dlib.jqa.util.TextUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 <p>The default handler for an XML-configured query. A custom handler can be implemented by subclassing the CriteriaAdapter and overriding
 the <i>buildCriteria</i> method of CriteriaHandler.
</p>

*/
public class DefaultHandler extends CriteriaAdapter {

 /**
  * buildCriteria sets both fields on each call, and the private builders read them. The builders
  * must therefore run only after buildCriteria.
  */
 private CriteriaMappingConfig cmc;
 private String queryType;

 public String buildCriteria(ASTTerm term, String queryType) throws HandlerException {

  // queryType must name a query mapping that is configured in the current JQAConfig instance.
  QueryMappingConfig qmc = JQAConfig.instance().getQueryMappingConfig(queryType);
  this.queryType = queryType;
  // find the criteria mapping we are going to use
  if (null == term.getField()) {
   cmc = qmc.getDefaultCriteriaMappingConfig();
  } else {
   cmc = qmc.getCriteriaMappingConfig(term.getField());
  }
  // An unknown field, or an unfielded term with no usable default field, ends the call with a
  // HandlerException.
  if (null == cmc) {
   throw new HandlerException();
  }

  // determine criteria type and perform needed translations
  int type = term.getType();
  String statement = null;
  switch (type) {
   // text term types
   case ParserConstants.TERM :
   case ParserConstants.PREFIX_TERM :
   case ParserConstants.WILD_TERM :
   case ParserConstants.QUOTED :
    statement = buildTextCriteria(term);
    break;
   // range term types
   case ParserConstants.INCL_RANGE :
   case ParserConstants.EXCL_RANGE :
    statement = buildRangeCriteria(term);
    break;
   // Other term types produce a null statement.
   default :
    break;
  }

  return statement;

 }

 private String buildRangeCriteria(ASTTerm term) throws HandlerException {
  String statement = null;
  String crit = null;
  RangeCriteria rc = null;
  // For "[10-20]", min is "10" and max is "20". A term the pattern does not match throws a
  // HandlerException.
  Pattern pattern = Pattern.compile(JQAConstants.RANGE_REGEX);
  Matcher matcher = pattern.matcher(term.getTerm());
  if (matcher.find()) {
   String min = matcher.group(1);
   String max = matcher.group(2);
   // perform escaped character translation on the bounds
   QueryMappingConfig qmc = JQAConfig.instance().getQueryMappingConfig(queryType);
   HashMap charMap = qmc.getEscapeCharMap();
   HashMap wordMap = qmc.getEscapeWordMap();
   min = TextUtil.replaceEscapeChar(min, charMap);
   min = TextUtil.replaceEscapeWord(min, wordMap);
   max = TextUtil.replaceEscapeChar(max, charMap);
   max = TextUtil.replaceEscapeWord(max, wordMap);
   // get the correct criteria to use for inclusive or exclusive ranges
   if (term.getType() == ParserConstants.INCL_RANGE) {
    rc = (RangeCriteria)cmc.getCriteriaConfig(JQAConstants.INCL_RANGE_CRITERIA);
   } else {
    rc = (RangeCriteria)cmc.getCriteriaConfig(JQAConstants.EXCL_RANGE_CRITERIA);
   }
   if (null == rc) {
    throw new HandlerException();
   }
   // Blank checks use the raw groups, before escaping. "[5-]" is min-only, "[-9]" is max-only, and
   // "[-]" leaves the statement null.
   boolean minOnly = matcher.group(2).trim().equals("");
   boolean maxOnly = matcher.group(1).trim().equals("");
   // both bounds empty: no statement is built
   if (minOnly && maxOnly) {
   } else if (minOnly) {
    crit = rc.getMinOnly();
    statement = TextUtil.replaceAnchor(crit, JQAConstants.MIN_ANCHOR, min);
   } else if (maxOnly) {
    crit = rc.getMaxOnly();
    statement = TextUtil.replaceAnchor(crit, JQAConstants.MAX_ANCHOR, max);
   } else {
    crit = rc.getText();
    statement = TextUtil.replaceAnchor(crit, JQAConstants.MIN_ANCHOR, min);
    statement = TextUtil.replaceAnchor(statement, JQAConstants.MAX_ANCHOR, max);
   }
  } else {
   throw new HandlerException();
  }
  return statement;
 }

 private String buildTextCriteria(ASTTerm term) throws HandlerException {
  String statement = null;
  String text = term.getTerm();

  // grab the query mapping config
  QueryMappingConfig qmc = JQAConfig.instance().getQueryMappingConfig(queryType);
  // perform wildcard translation to backend for wildcard and prefix terms
  if (ParserConstants.WILD_TERM == term.getType() || ParserConstants.PREFIX_TERM == term.getType()) {
   // Wildcards are translated first. Escaping then runs on the translated text, so the escape maps
   // also see the backend wildcard strings.
   String single = qmc.getSingleWildcard();
   String multi = qmc.getMultiWildcard();
   text = TextUtil.replaceWildcard(text, single, multi);
  }
  // null criteria is a special case, no reserved escaping, etc. that would affect it being "NULL"
  if (JQAConstants.NULL_CRITERIA.equalsIgnoreCase(term.getTerm())) {
    // The check uses the original term text, ignoring case. Without a null criteria, "NULL" falls
    // through and is handled as a regular term.
    Criteria criteria = (Criteria)cmc.getCriteriaConfig(JQAConstants.NULL_CRITERIA);
    if (null != criteria) {
      return criteria.getText();
    }
  }
  // A stopword, checked on the original term text, yields a null statement.
  if (!TextUtil.isStopword(term.getTerm(), qmc.getStopwordList())) {
    // perform escaped character translation
   HashMap charMap = qmc.getEscapeCharMap();
   HashMap wordMap = qmc.getEscapeWordMap();
   text = TextUtil.replaceEscapeChar(text, charMap);
   text = TextUtil.replaceEscapeWord(text, wordMap);
    Criteria criteria = (Criteria)cmc.getCriteriaConfig(JQAConstants.REGULAR_CRITERIA );
    if (null == criteria) {
     throw new HandlerException();
    }
    String crit = criteria.getText();
    // #{TEXT} in the regular criteria template is replaced by the escaped text.
    statement = TextUtil.replaceAnchor(crit, JQAConstants.TEXT_ANCHOR, text);
  }
  return statement;
 }

}
