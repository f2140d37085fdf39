package edu.melnerix.dlib.jqa.parser.handler;

import edu.melnerix.dlib.jqa.parser.ASTTerm;

/**
 <p>This class provides empty implementations of all <i>CriteriaHandler</i> methods. To create a <i>CriteriaHandler</i> instance,
 one need only extend this class and override <i>buildCriteria</i>.</p>
 
 <p>The <i>CriteriaAdapter</i> class implements the <i>CriteriaHandler</i> interface, which is used by the parser to modify
 a query statement. The default implementation does nothing, but this class is intended to be expanded upon to provide
 custom query modification.</p>
 
 <p>Each leaf in the AST can be modified by a CriteriaHandler. Each AST leaf contains criteria type data, which is
 used to differentiate leaves, so various handling procedures can be applied.</p>
 
*/
public class CriteriaAdapter implements CriteriaHandler {

 /**
  * init and destroy do nothing here, so subclasses override them only if they hold resources.
  */
 public void init() {}

 public void destroy() {}

 /**
  * Returns an empty string, not null, when a subclass does not override this method.
  */
 public String buildCriteria(ASTTerm term, String queryType) throws HandlerException {
  return "";
 }
}
