/*
 * Double-dispatch contract for walking the parse tree. The node classes' jjtAccept methods call
 * the overload for their own type, pass data through, and return whatever the visitor returns.
 */
package edu.melnerix.dlib.jqa.parser;

public interface ParserVisitor
{
  public Object visit(SimpleNode node, Object data);
  public Object visit(ASTStart node, Object data);
  public Object visit(ASTQuery node, Object data);
  public Object visit(ASTClause node, Object data);
  public Object visit(ASTTerm node, Object data);
  public Object visit(ASTOperator node, Object data);
}
