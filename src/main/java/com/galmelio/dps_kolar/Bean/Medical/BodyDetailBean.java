/*
 * Holds an image resource int and a title for one display item per instance, while the measurement
 * and examination values live in static String fields shared by the whole process. These statics
 * start as "" rather than null, so callers can compare or concatenate them before anything is
 * assigned. Each write replaces the value that all code sees.
 */
package com.galmelio.dps_kolar.Bean.Medical;

public class BodyDetailBean {
    public static String RightEye = "";
    public static String LeftEye = "";
    public static String RightEar = "";
    public static String LeftEar = "";
    public static String BPSystolic = "";
    public static String BPDiastolic = "";
    public static String Height = "";
    public static String Weight = "";
    private int img;
    private String title;
    private String val;


    /**
     * Only img and title are set here; val keeps its default of null.
     */
    public BodyDetailBean(int img, String title)
    {
        this.img=img;
        this.title=title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static String pulseRate = "";
    public static String Respiration = "";
    public static String skinHealthy = "";
    public static String skinAcne = "";
    public static String skinRash = "";
    public static String Hirsutism = "";
    public static String Nutrition = "";
    public static String Built = "";

    public static String Nails = "";
    public static String Hair = "";
    public static String Abdomen = "";
    public static String Lungs = "";
    public static String Nose = "";
    public static String Throat = "";
    public static String Chest = "";
    public static String BloodGrp = "";
    public static String ID = "";
    public static String InfoDate = "";

}
