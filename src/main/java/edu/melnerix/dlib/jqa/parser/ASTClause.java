/*
 * Parse-tree node for a clause. Its visitor pass threads one data value through the children in
 * order: each child receives the previous child's result, and the last result is returned. A query
 * child is first marked as a subquery, and its result is wrapped in parentheses.
 */
package edu.melnerix.dlib.jqa.parser;

public
class ASTClause extends SimpleNode {
  public ASTClause(int id) {
    super(id);
  }

  public ASTClause(Parser p, int id) {
    super(p, id);
  }

  /** Accept the visitor. **/
  public Object jjtAccept(ParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

  /** Accept the visitor. Nested queries are wrapped in parentheses. **/
  public Object childrenAccept(ParserVisitor visitor, Object data) {
  Node node = null;
    
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
      node = children[i];  
       if(node instanceof ASTQuery){
           ((ASTQuery) node).setSubquery(true);   
           // The previous data goes into the nested query, and the wrapped result replaces it. For
           // example, a subquery that yields a AND b becomes (a AND b), which is what the next
           // child receives.
           data =  "(" + node.jjtAccept(visitor, data) + ")";
           
           
       }else{
           data =  node.jjtAccept(visitor, data);          
       }
        
        
                
      }
    }
    return data;
  }
}
