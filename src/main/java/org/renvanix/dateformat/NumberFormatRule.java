package org.renvanix.dateformat;

/**
 * A rule for a numeric field, which other rules can also ask to write a given number.
 */
interface NumberFormatRule extends FormatRule {
    /**
     * Writes value in this rule's numeric form, so other rules can reuse that formatting for
     * numbers they compute.
     */
    void appendInt(StringBuffer buffer, int value);
}
