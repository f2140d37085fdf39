package edu.melnerix.dlib.jqa.parser.conf;

/**
 <p>Criteria templates for range searching, configured separately for inclusive and exclusive ranges.
 <i>text</i> is used when both bounds are given (anchors #{MIN} and #{MAX}), <i>minOnly</i> when only the
 lower bound is given (anchor #{MIN}), and <i>maxOnly</i> when only the upper bound is given (anchor #{MAX}).</p>
*/
public class RangeCriteria implements CriteriaConfig {

 private String text;
 
 /**
  * With only a lower bound, e.g. "[5-]", only #{MIN} is replaced, so any #{MAX} in this template
  * is left as is.
  */
 private String minOnly;
 /**
  * With only an upper bound, only #{MAX} is replaced.
  */
 private String maxOnly;
 private String type;

 public String getMaxOnly() {
  return maxOnly;
 }

 public String getMinOnly() {
  return minOnly;
 }

 public String getText() {
  return text;
 }

 public void setMaxOnly(String maxOnly) {
  this.maxOnly = maxOnly;
 }

 public void setMinOnly(String minOnly) {
  this.minOnly = minOnly;
 }

 public void setText(String text) {
  this.text = text;
 }

 public String getType() {
  return type;
 }

 public void setType(String type) {
  this.type = type;
 }
}
