/*
 * Serializable holder for a picture's number and state as unchecked strings; toString lists state
 * before number.
 */
package com.telnobex.sq.sh.entity;

import java.io.Serializable;

public class ImageBean implements Serializable {
    /**
     * Package-private fields, so code in this package can read or write them without the
     * accessors.
     */
    String pictureNumber;
    String pictureState;

    public String getPictureNumber() {
        return pictureNumber;
    }

    public String getPictureState() {
        return pictureState;
    }

    public void setPictureNumber(String pictureNumber) {
        this.pictureNumber = pictureNumber;
    }

    public void setPictureState(String pictureState) {
        this.pictureState = pictureState;
    }

    @Override
    public String toString() {
        return "ImageBean{" +
                "pictureState='" + pictureState + '\'' +
                ", pictureNumber='" + pictureNumber + '\'' +
                '}';
    }
}
