/*
 * Pairs an image value with its URI. Only the URI can change after construction, through
 * setImageUri; Image stays as given.
 */
package com.raltavik.hymi.model;

public class ImageBean {

    private String Image;
    private String ImageUri;

    public ImageBean(String image, String imageUri) {
        Image = image;
        ImageUri = imageUri;
    }

    public String getImage() {
        return Image;
    }

    public String getImageUri() {
        return ImageUri;
    }

    public void setImageUri(String ImageUri) {
        this.ImageUri = ImageUri;
    }
}
