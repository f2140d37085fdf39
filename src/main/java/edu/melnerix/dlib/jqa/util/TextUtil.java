package edu.melnerix.dlib.jqa.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 *  ObjectQuery Utility.  Provides several utility methods for dealing 
 *  with text strings/data.
 */
public class TextUtil {

    /**
     * Removes the backslash escape characters from the string; a backslash
     * that directly follows another backslash is kept.
     * 
     * @param input string to translate
     * @return string with escape chars removed
     */
    public synchronized static String discardEscapeChar(String input) {
    	// Example: a\*b becomes a*b, and a\\b becomes a\b.
    	char[] charSource = input.toCharArray();
		char[] charDest = new char[charSource.length];
    	int j=0;
		for(int i=0;i<charSource.length;i++) {
			// The test looks at the source character, not at whether it was kept, so three
			// backslashes in a row become two.
			if (charSource[i] != '\\' || (i>0 && charSource[i-1] == '\\'))
				charDest[j++] = charSource[i];
		}
		return new String(charDest, 0, j);
    }
    
    public static synchronized boolean isStopword(String word, List list) {
    	// A null list means nothing is a stopword. The word is trimmed and compared ignoring case.
    	boolean isStopword = false;
        if (list == null)
            return isStopword;
    	if (list != null) {
    		Iterator it = list.iterator();
    		while (it.hasNext() && !isStopword) {
    			String stopword = (String) it.next();
    			if (word.trim().equalsIgnoreCase(stopword))
    				isStopword = true;
    		}
    	}
    	return isStopword;
    }

    /**
     * Replaces the escape chars (i.e. \a, \1, etc) with their corresponding
     * character as specified by the Map.
     * @param input string to translate
     * @param map 
     * @return string with escape chars replaced, escapes ignored if they aren't 
     *         in <code>Map</code>
     */
    public static synchronized String replaceEscapeChar(String input, Map map) {
        if (map == null)
            return input;

		char[] charSource = input.toCharArray();
		StringBuffer charDest = new StringBuffer();
		for (int i = 0; i < charSource.length; i++) {
			// After a backslash, the map is looked up on the next character. If that character is
			// absent, it is copied without the backslash. A trailing lone backslash falls to the
			// plain-character branch.
			if (charSource[i] == '\\' && i + 1 < charSource.length) {
                Character ch = new Character(charSource[i+1]);
				Object obj = map.get(ch);
                if (obj == null) {
					i++;
					charDest.append(charSource[i]);
                } else {
				    char[] charEscape = ((String)obj).toCharArray();
				    for (int k=0; k<charEscape.length; k++) 
				    	charDest.append(charEscape[k]);
					i++;
                }
            } else {
                // Plain characters are looked up as well. With 'a' mapped to "X", both a and \a
                // become X. Map values must be Strings.
                Character ch = new Character(charSource[i]);
				Object obj = map.get(ch);
                if (obj == null) {
					charDest.append(charSource[i]);
                } else { 
				    char[] charEscape = ((String)obj).toCharArray();
				    for (int k=0; k<charEscape.length; k++) 
				    	charDest.append(charEscape[k]);
                }
            }
        }
        
        return charDest.toString();
    }
    
    public static synchronized String replaceEscapeWord(String input, Map map) {
        if (map == null)
            return input;
       
        StringBuffer buf = new StringBuffer();
        // Tokens are split on spaces, so runs of spaces collapse to one and leading or trailing
        // spaces vanish. Keys are looked up upper-cased, so the map keys must be upper case.
        // Example: "x  and y" with AND mapped to "&" gives "x & y".
        StringTokenizer st = new StringTokenizer(input, " ");
        while (st.hasMoreTokens()) {
            String str = st.nextToken();
            Object obj = map.get(str.toUpperCase());
            if (obj != null) {
                buf.append((String)obj);
            } else {
                buf.append(str);
            }
            if (st.hasMoreTokens())
                buf.append(" ");
        }
        return buf.toString();
    }
    
    
    /**
     * Replaces the wildcards in the search string - specifically single (?) 
     * and multi (*) with their corresponding special sql wildcard chars.  Any
     * ?/*'s preceded by a backslash are skipped.
     * 
     * @param input string to translate
     * @return string with wildcard characters translated
     */    
    public static synchronized String replaceWildcard(String input, String single,
            String multi) {
		// Output has the same length as the input. Only the first character of single or multi is
		// used, and either must be null (wildcard kept) or non-empty. An escaped wildcard keeps
		// its backslash: ab\*c* with multi "%" gives ab\*c%.
		char[] charSource = input.toCharArray();
		char[] charDest = new char[charSource.length];
		int j=0;
		for (int i = 0; i < charSource.length; i++) {
			if (charSource[i] == '?' && 
                    (i > 0 && charSource[i-1] != '\\' || i == 0) &&
                    single != null)
				charDest[j++] = single.charAt(0);
            else if (charSource[i] == '*' && 
                    (i > 0 && charSource[i-1] != '\\' || i == 0) &&
                    multi != null) 
				charDest[j++] = multi.charAt(0);
			else
				charDest[j++] = charSource[i];
		}
		return new String(charDest, 0, j);
    }

    
    public static synchronized String replaceAnchor(String str, String anchor, 
            String replace) {
        StringBuffer sb = new StringBuffer();
        int index = 0;

        // The anchor must be non-empty; otherwise it is found at index 0 on every pass. Scanning
        // resumes after the inserted text, so an anchor inside replace is not expanded again.
        while ((index = str.indexOf(anchor)) >= 0) {
            sb.append(str.substring(0, index));
            sb.append(replace);
            str = str.substring(index + anchor.length());
        }

        sb.append(str);
        return sb.toString();
    }
    
    /**
     * The string must be non-empty after trimming. "(a b)" gives true; "(a)" and "a (b)" give
     * false.
     */
    public static synchronized boolean isParenNeeded(String str) {
        str = str.trim();
        boolean space = str.indexOf(" ") > 0;
        int last = str.length() - 1;
        boolean paren = str.charAt(0) == '(' && str.charAt(last) == ')';

        return paren && space;
    }
    
    /**
     * The string must be non-empty after trimming. foo bar becomes "foo bar", while foo and an
     * already quoted "foo bar" come back trimmed but otherwise unchanged.
     */
    public static synchronized String quote(String str) {
        str = str.trim();
        boolean space = str.indexOf(" ") > 0;
        int last = str.length() - 1;
        boolean quotes = str.charAt(0) == '"' && str.charAt(last) == '"';
        
        if (space && !quotes) {
            return "\"" + str + "\"";
        } else {
            return str;
       }
    }
}
