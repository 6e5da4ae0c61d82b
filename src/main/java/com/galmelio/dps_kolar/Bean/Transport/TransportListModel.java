/*
 * Pairs a sub-heading with its detail text, and can also hold a details heading and two String
 * lists. All of these are set through the constructor or setters and read back unchanged.
 */
package com.galmelio.dps_kolar.Bean.Transport;

import java.util.ArrayList;

public class TransportListModel {

    private String subHead;
    private String subDetail;

    public String getDetailsHead() {
        return detailsHead;
    }
    public void setDetailsHead(String detailsHead) {
        this.detailsHead = detailsHead;
    }
    private String detailsHead;

    public ArrayList<String> getDetailsList() {
        return detailsList;
    }
    /**
     * The list is stored by reference and the getter hands out that same list, so later changes
     * the caller makes to it show up through getDetailsList.
     */
    public void setDetailsList(ArrayList<String> detailsList) {
        this.detailsList = detailsList;
    }
    private ArrayList<String> detailsList;
    public ArrayList<String> getDetails() {
        return details;
    }
    public void setDetails(ArrayList<String> details) {
        this.details = details;
    }
    private ArrayList<String> details;

    TransportListModel()
    {

    }

    public TransportListModel(String subHead, String subDetail)
    {
        this.subHead=subHead;
        this.subDetail=subDetail;
    }



    public String getSubHead() {
        return subHead;
    }

    public void setSubHead(String subHead) {
        this.subHead = subHead;
    }

    public String getSubDetail() {
        return subDetail;
    }

    public void setSubDetail(String subDetail) {
        this.subDetail = subDetail;
    }


}
