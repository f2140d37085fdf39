/*
 * Parse-tree node for a query that joins its children's string results with single spaces. Every
 * child is visited with null data, so no value flows from one child to the next. Whether an
 * operator child is kept depends on whether the term before it produced anything. A parent clause
 * sets the subquery flag before the visit.
 */
package edu.melnerix.dlib.jqa.parser;

public
class ASTQuery extends SimpleNode {
  
  boolean subquery = false;
  
  public boolean isSubquery() {
    return subquery;
  }
  public void setSubquery(boolean subquery) {
    this.subquery = subquery;
  }
  public ASTQuery(int id) {
    super(id);
  }

  public ASTQuery(Parser p, int id) {
    super(p, id);
  }

  /** Accept the visitor. **/
  public Object jjtAccept(ParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

  /**
  * Accept the visitor. When a child yields nothing, the operator that
  * follows it is dropped unless it is NOT.
  **/
  public Object childrenAccept(ParserVisitor visitor, Object data) {
  Object obj = null;
  Node node = null;
  StringBuffer sb = new StringBuffer();
  // Set when a non-operator child returns null. Only the next operator child clears it, and that
  // operator is then dropped unless it is NOT.
  boolean blank = false;
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
      node = children[i];
      
      if(node instanceof ASTOperator){
          if (blank) {
            blank = false;
            ASTOperator op = (ASTOperator)node;
          	if (op.getOperator() == ParserConstants.NOT) {
          	  // Example: for children a, OR, b where a yields null, OR is skipped and the result
          	  // is "b". For a, NOT, b the result is "NOT b".
          	  sb.append(" ").append(node.jjtAccept(visitor, null));
          	} 
          } else {
            sb.append(" ").append(node.jjtAccept(visitor, null));
          }  
        
      }else{
        obj = node.jjtAccept(visitor, null); 
        if (null == obj) {
          blank = true;
        } else {
          sb.append(" ").append(obj);
        }
      }
                
      }
    }
    // Trimming removes the space added in front of the first piece. If every child yields null,
    // the result is an empty string, not null.
    return sb.toString().trim();
  }
}
