package com.albetix;

/**
 * Ein Text für den DXF-Export: der Text selbst und seine Attribute (Lage, Layer, Farbe, Größe).
 */
public class TextValue {

	private String value;
	private TextEnt textatrib;

	public TextValue(String value, TextEnt textatrib) {
		this.value = value;
		this.textatrib = textatrib;
	}

	public String getValue() {
		return value;
	}

	public TextEnt getTextatrib() {
		return textatrib;
	}
}
