package edu.melnerix.dlib.jqa.parser.handler;

import edu.melnerix.dlib.jqa.parser.ASTTerm;

/**
 <p>All QueryMappingConfigs map to one criteriaHandler by default. To utilize a different handler for a certain query field,
 declare the handler in that field's CriteriaMappingConfig along with the criteria information.</p>
 
 <p>This interface contains the methods needed to build a criteria. A criteria is built when the AST is walked.
 Criteria contain the boolean operators that build the logic for a group and the term that was searched for.</p>
 
*/
public interface CriteriaHandler {

  /**
   <p>Override this method to create objects needed to build the criteria. When finished with the criteria, use
   the <i>destroy</i> method to free up the object(s).</p>
  */
  public void init();

  /**
   <p>This is the normal method used to build a criteria from an <i>ASTTerm</i>. To access
   the <i>CriteriaMappingConfig</i> for the given term, use the queryType and field to get the
   QueryMappingConfig. Then use 
   <i>QueryMappingConfig.getCriteriaMappingConfigMap().get(term.getField())</i> to get the correct
   CriteriaMappingConfig that maps to the term.</p>
  */
  public String buildCriteria(ASTTerm term, String queryType) throws HandlerException;

  /**
   * Counterpart of init, called once the handler is no longer needed. It should release whatever
   * init created. Handlers based on CriteriaAdapter may leave both init and destroy empty.
   */
  public void destroy();
 }
