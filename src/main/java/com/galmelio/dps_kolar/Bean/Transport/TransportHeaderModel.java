package com.galmelio.dps_kolar.Bean.Transport;

// a section of the transport screen: a heading (detailsHead) with its labels (details) and values (detailsList)
public class TransportHeaderModel extends TransportListModel {
}
