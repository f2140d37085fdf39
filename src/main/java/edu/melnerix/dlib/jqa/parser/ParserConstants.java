/*
 * Token kind numbers shared by the lexer and parser. tokenImage gives a printable name for each
 * kind, indexed by that number. Kind 5 has no named constant but keeps its slot, so the indexes
 * stay aligned. DEFAULT names lexical state 0.
 */
package edu.melnerix.dlib.jqa.parser;

public
interface ParserConstants {
  int EOF = 0;
  int _ESC_CHAR = 1;
  int _WS = 2;
  int _START_CHAR = 3;
  int _TERM_CHAR = 4;
  int AND = 6;
  int OR = 7;
  int NOT = 8;
  int LPAREN = 9;
  int RPAREN = 10;
  int COLON = 11;
  int TERM = 12;
  int PREFIX_TERM = 13;
  int WILD_TERM = 14;
  int INCL_RANGE = 15;
  int EXCL_RANGE = 16;
  int QUOTED = 17;

  int DEFAULT = 0;

  /**
   * Entry order must match the kind numbers above. For example, tokenImage[NOT] is "<NOT>" because
   * NOT is 8 and entry 8 is "<NOT>".
   */
  String[] tokenImage = {
    "<EOF>",
    "<_ESC_CHAR>",
    "<_WS>",
    "<_START_CHAR>",
    "<_TERM_CHAR>",
    "<token of kind 5>",
    "<AND>",
    "<OR>",
    "<NOT>",
    "\"(\"",
    "\")\"",
    "\":\"",
    "<TERM>",
    "<PREFIX_TERM>",
    "<WILD_TERM>",
    "<INCL_RANGE>",
    "<EXCL_RANGE>",
    "<QUOTED>",
  };
}
