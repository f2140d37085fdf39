/*
 * Parse-tree node ids, each equal to the index of its name in jjtNodeName; for example,
 * jjtNodeName[JJTQUERY] is "Query".
 */
package edu.melnerix.dlib.jqa.parser;

public
interface ParserTreeConstants
{
  public int JJTSTART = 0;
  public int JJTQUERY = 1;
  public int JJTCLAUSE = 2;
  public int JJTTERM = 3;
  public int JJTOPERATOR = 4;

  public String jjtNodeName[] = {
    "Start",
    "Query",
    "Clause",
    "Term",
    "Operator",
  };
}
