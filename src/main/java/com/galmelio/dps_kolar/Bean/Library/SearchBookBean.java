/*
 * Describes one book from a library search: ID, name, author, availability status, first page,
 * content and last page data, price and subject code, all as public strings with getters and
 * setters. The nine public static lists hold the same fields column by column for a whole result
 * set. SearchBookListFragment rebuilds one SearchBookBean per index from them and also reads them
 * directly when a row is tapped, so all nine must be filled in step.
 */
package com.galmelio.dps_kolar.Bean.Library;

import java.util.ArrayList;

public class SearchBookBean {
    public String bookId,bookName,authorName,status,firstPage,contentData,lastPageData,price,subjectCode;

    /**
     * The same index means the same book across all nine lists; the fragment loops up to
     * BookName's size and calls get(i) on each list, so a shorter list throws
     * IndexOutOfBoundsException.
     */
    public static ArrayList <String> BookId = new ArrayList<String>();
    public static ArrayList <String> BookName = new ArrayList<String>();
    public static ArrayList <String> AuthorName = new ArrayList<String>();
    public static ArrayList <String> Status = new ArrayList<String>();
    public static ArrayList <String> firstPageDataArray = new ArrayList<String>();
    public static ArrayList <String> contentDataArray = new ArrayList<String>();
    public static ArrayList <String> lastPageDataArray = new ArrayList<String>();
    public static ArrayList <String> bookPriceArray = new ArrayList<String>();
    public static ArrayList <String> bookSubjectCodeArray = new ArrayList<String>();

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Subject code and price come first in the parameter list, ahead of book ID, although they are
     * assigned last; callers must pass them in this order or values land in the wrong fields.
     */
    public SearchBookBean(String subjectCode,String price,String bookId, String bookName, String authorName, String status, String firstPage, String contentData, String lastPageData) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.authorName = authorName;
        this.status = status;
        this.firstPage = firstPage;
        this.contentData = contentData;
        this.lastPageData = lastPageData;
        this.price = price;
        this.subjectCode = subjectCode;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastPageData() {
        return lastPageData;
    }

    public void setLastPageData(String lastPageData) {
        this.lastPageData = lastPageData;
    }

    public String getContentData() {
        return contentData;
    }

    public void setContentData(String contentData) {
        this.contentData = contentData;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(String firstPage) {
        this.firstPage = firstPage;
    }
}
