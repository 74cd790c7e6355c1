package net.mypapit.java;

/**
 * Stand-in for the small J2ME StringTokenizer library, which no registry serves. It hands on to
 * java.util.StringTokenizer.
 */
public class StringTokenizer {

    java.util.StringTokenizer tokens;

    public StringTokenizer(String text, String delimiters) {
        tokens = new java.util.StringTokenizer(text, delimiters);
    }

    public String nextToken() {
        return tokens.nextToken();
    }
}
