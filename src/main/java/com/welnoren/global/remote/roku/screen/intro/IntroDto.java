/*
 * Holds one pager page: a drawable resource id and two display strings, set only in the
 * constructor and read through getters.
 */
package com.welnoren.global.remote.roku.screen.intro;

public class IntroDto {
	private int image;
	private String description1;
	private String description2;


	public int getImage() {
		return image;
	}

	public String getDescription1() {
		return description1;
	}

	public String getDescription2() {
		return description2;
	}

	public IntroDto(int image, String description1, String description2) {
		this.image = image;
		this.description1 = description1;
		this.description2 = description2;
	}
}
