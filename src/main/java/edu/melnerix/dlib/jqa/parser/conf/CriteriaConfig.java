package edu.melnerix.dlib.jqa.parser.conf;

import java.io.Serializable;

/**
* CriteriaConfig for the <criteria> and <rangeCriteria> tags.
* This interface is for the Criteria and RangeCriteria.
*/
public interface CriteriaConfig extends Serializable
{

}
