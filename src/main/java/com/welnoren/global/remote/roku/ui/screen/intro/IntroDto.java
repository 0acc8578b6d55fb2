/*
 * Holds one intro page's content for IntroAdapter: a drawable resource id passed to
 * setImageResource and the two texts shown beneath it.
 */
package com.welnoren.global.remote.roku.ui.screen.intro;

public class IntroDto {

    public int image;
    public String description1;
    public String description2;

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
