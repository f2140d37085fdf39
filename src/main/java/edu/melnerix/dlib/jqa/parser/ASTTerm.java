/*
 * Parse-tree node holding a field, a term string and an integer type, each set through its setter;
 * jjtAccept passes the node to the visitor's ASTTerm overload and returns its result.
 */
package edu.melnerix.dlib.jqa.parser;

public
class ASTTerm extends SimpleNode {

  /**
   * Field and term stay null, and type zero, until their setters run.
   */
  String field;
  String term;
  int type;

  public String getField() {
    return field;
  }
  public void setField(String field) {
    this.field = field;
  }
  public String getTerm() {
    return term;
  }
  public void setTerm(String term) {
    this.term = term;
  }
  public int getType() {
    return type;
  }
  public void setType(int type) {
    this.type = type;
  }
  public ASTTerm(int id) {
    super(id);
  }

  public ASTTerm(Parser p, int id) {
    super(p, id);
  }

  /** Accept the visitor. **/
  public Object jjtAccept(ParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
