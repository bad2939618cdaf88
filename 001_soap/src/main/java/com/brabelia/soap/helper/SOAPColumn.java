/*
 * Carries the metadata of one result column as a plain mutable bean. Each getter returns the value
 * last given to its setter, with no checks, conversion or derived values. Unset fields keep the
 * Java defaults: null for the strings, false for the flags and 0 for the numbers.
 */
package com.brabelia.soap.helper;

/** 
 * Data object used to pass the metadata of a result column to and from SOAP Engine (runtime)
 */
public class SOAPColumn {

    /**
     * The type is kept as text, exactly as set; nothing here maps or validates it.
     */
    protected String dataType;
    protected String name;
    protected boolean autoIncrementing;
    protected boolean caseSensitive;
    protected boolean currency;
    protected String groupName;
    /**
     * Nullability is an int rather than a boolean, so it can hold more than two states; any number
     * is stored unchanged.
     */
    protected int nullable;
    /**
     * Precision, radix and scale read as 0 until set, so a caller can't tell "unset" from a real
     * 0.
     */
    protected int precision;
    protected int radix;
    protected int scale;
    protected boolean searchable;
    protected boolean signed;
    /**
     * The VDB name and version are both kept as strings, so a version needs no numeric parsing
     * here.
     */
    protected String vdbName;
    protected String vdbVersion;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isAutoIncrementing() {
		return autoIncrementing;
	}

	public void setAutoIncrementing(boolean autoIncrementing) {
		this.autoIncrementing = autoIncrementing;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public boolean isCurrency() {
		return currency;
	}

	public void setCurrency(boolean currency) {
		this.currency = currency;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getNullable() {
		return nullable;
	}

	public void setNullable(int nullable) {
		this.nullable = nullable;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getRadix() {
		return radix;
	}

	public void setRadix(int radix) {
		this.radix = radix;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public boolean isSearchable() {
		return searchable;
	}

	public void setSearchable(boolean searchable) {
		this.searchable = searchable;
	}

	public boolean isSigned() {
		return signed;
	}

	public void setSigned(boolean signed) {
		this.signed = signed;
	}

	public String getVdbName() {
		return vdbName;
	}

	public void setVdbName(String vdbName) {
		this.vdbName = vdbName;
	}

	public String getVdbVersion() {
		return vdbVersion;
	}

	public void setVdbVersion(String vdbVersion) {
		this.vdbVersion = vdbVersion;
	}
}
