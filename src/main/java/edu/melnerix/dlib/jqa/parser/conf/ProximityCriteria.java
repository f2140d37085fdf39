package edu.melnerix.dlib.jqa.parser.conf;

/**
 <p>Criteria for proximity searching; it holds no settings yet.</p>
*/
public class ProximityCriteria implements CriteriaConfig {
}
