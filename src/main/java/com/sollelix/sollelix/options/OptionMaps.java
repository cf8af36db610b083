package com.sollelix.sollelix.options;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The English profile form's choices: the text shown in each field, in list order, mapped to
 * the value sent for it.
 */
public class OptionMaps {
	/**
	 * Insertion order is the display order, so moving a put moves that choice in the list.
	 */
	public static final Map<String, String> bodyTypeMap = new LinkedHashMap<String, String>();
	public static final Map<String, String> workMap = new LinkedHashMap<String, String>();
	public static final Map<String, String> incomeMap = new LinkedHashMap<String, String>();
	public static final Map<String, String> educationMap = new LinkedHashMap<String, String>();
	public static final Map<String, String> faithMap = new LinkedHashMap<String, String>();
	public static final Map<String, String> ethnicityMap = new LinkedHashMap<String, String>();
	/** Tags offered to women, then to men, as the tag choice lists them. */
	public static final Map<String, String> labelMap = new LinkedHashMap<String, String>();
	public static final Map<String, String> otherLabelMap = new LinkedHashMap<String, String>();

	/**
	 * Each text is also its own value; a text given twice stays one entry at its first position.
	 */
	private static void same(Map<String, String> map, String... texts) {
		for (String s : texts) {
			map.put(s, s);
		}
	}

	static {
		// Body type, work, faith and ethnicity go as the same text the nearby filter sends.
		same(bodyTypeMap, "Slender", "About average", "Athletic and toned", "Heavyset", "A few extra pounds", "Stocky");
		same(workMap, "Administrative / Secretarial", "Architecture / Interior design",
				"Artistic / Creative / Performance", "Education / Teacher / Professor", "Executive / Management",
				"Fashion / Model / Beauty", "Financial / Accounting / Real Estate", "Labor / Construction",
				"Law enforcement / Security / Military", "Legal", "Medical / Dental / Veterinary / Fitness",
				"Nonprofit / Volunteer / Activist", "Political / Govt / Civil Service / Military",
				"Retail / Food services", "Retired", "Sales / Marketing", "Self-Employed / Entrepreneur", "Student");
		same(faithMap, "Agnostic", "Atheist", "Buddhist", "Christian", "Hindu", "Jewish", "Muslim",
				"Spiritual but not religious", "Other");
		same(ethnicityMap, "Asian", "Black", "East Indian", "Latino", "Middle Eastern", "Native American",
				"Pacific Islander", "White", "Other");
		// Income goes in the nearby filter's range form.
		incomeMap.put("Less Than $25,000", "Less Than 25000");
		incomeMap.put("$25,001 to $35,000", "25001-35000");
		incomeMap.put("$35,001 to $50,000", "35001-50000");
		incomeMap.put("$50,001 to $75,000", "50001-75000");
		incomeMap.put("$75,001 to $100,000", "75001-100000");
		incomeMap.put("$100,001 to $150,000", "100001-150000");
		incomeMap.put("$150,001+", "150001+");
		// Education goes as the values the Chinese form sends.
		educationMap.put("High school", "高中");
		educationMap.put("Associate degree", "大专");
		educationMap.put("Bachelor's degree", "本科");
		educationMap.put("Master's degree", "硕士");
		educationMap.put("Doctorate", "博士");
		// Cute, Foodie, Glasses and others appear in both tag lists; each map keeps its own entry.
		same(labelMap, "Queen", "Lolita", "Lookism", "Foodie", "Sexy", "Adorable", "Sweet", "Cute", "No Fake",
				"Slender", "Beauty", "Model", "Plentiful", "Hybirds", "Glasses");
		same(otherLabelMap, "Audacious", "OutGoing", "Cute", "Rich", "No Fake", "Foodie", "Sweet", "Fun", "Lookism",
				"Adorable", "Glasses", "Tall", "Handsome", "Muscle", "Youth", "Beard");
	}
}
