/*
 * Checked throwable with no message; the handler throws it when criteria cannot be built.
 */
package edu.melnerix.dlib.jqa.parser.handler;

public class HandlerException extends Throwable {}
