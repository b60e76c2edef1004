package model;

/**
 * One row of a surah: the Arabic aya with its translation and transliteration.
 */
public class SurahModel {

	private String arabicAyah;
	private String translation;
	private String transliteration;

	public SurahModel(String arabicAyah, String translation, String transliteration) {
		this.arabicAyah = arabicAyah;
		this.translation = translation;
		this.transliteration = transliteration;
	}

	public String getArabicAyah() {
		return arabicAyah;
	}

	public String getTranslation() {
		return translation;
	}

	public String getTransliteration() {
		return transliteration;
	}
}
