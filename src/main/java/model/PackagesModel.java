/*
 * Mutable holder for nine string attributes of one package. The constructor sets all of them
 * together, and each can be read and replaced through a getter and setter pair.
 */
package model;

public class PackagesModel {

	/**
	 * Arguments are stored in declaration order, and the descripton parameter fills the
	 * description field.
	 */
	public PackagesModel(String activitation, String charges,
			String deactivation, String descripton, String duration,
			String name, String provider, String remainingData, String type) {
		super();
		this.activitation = activitation;
		this.charges = charges;
		this.deactivation = deactivation;
		this.description = descripton;
		this.duration = duration;
		this.name = name;
		this.provider = provider;
		this.remainingData = remainingData;
		this.type = type;
	}

	/**
	 * The fields are package-private, so classes in the model package can read and write them
	 * directly without going through the accessors.
	 */
	String activitation;
	String charges;
	String deactivation;
	String description;
	String duration;
	String name;
	String provider;
	String remainingData;
	String type;

	/**
	 * The accessors return and store references exactly as given, with no null or format check on
	 * any value.
	 */
	public String getActivitation() {
		return activitation;
	}

	public void setActivitation(String activitation) {
		this.activitation = activitation;
	}

	public String getCharges() {
		return charges;
	}

	public void setCharges(String charges) {
		this.charges = charges;
	}

	public String getDeactivation() {
		return deactivation;
	}

	public void setDeactivation(String deactivation) {
		this.deactivation = deactivation;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The parameter spelling differs from the field, but this writes description, the same field
	 * getDescription returns.
	 */
	public void setDescription(String descripton) {
		this.description = descripton;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getRemainingData() {
		return remainingData;
	}

	public void setRemainingData(String remainingData) {
		this.remainingData = remainingData;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
