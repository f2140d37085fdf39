/*
 * Parse-tree node carrying an integer operator code, zero until setOperator is called; jjtAccept
 * passes the node to the visitor's ASTOperator overload and returns its result.
 */
package edu.melnerix.dlib.jqa.parser;

public
class ASTOperator extends SimpleNode {

  int operator = 0;

  public int getOperator() {
    return operator;
  }
  public void setOperator(int operator) {
    this.operator = operator;
  }
  public ASTOperator(int id) {
    super(id);
  }

  public ASTOperator(Parser p, int id) {
    super(p, id);
  }

  /** Accept the visitor. **/
  public Object jjtAccept(ParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
