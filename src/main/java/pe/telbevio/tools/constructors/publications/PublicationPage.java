/*
 * Bundles one page of publications with the total publication count, the page count and the
 * current page number, all stored as given by the constructor or setters.
 */
package pe.telbevio.tools.constructors.publications;

import java.util.ArrayList;

public class PublicationPage {
    /**
     * Holds the caller's list reference itself, so changes made to it outside, or to the list
     * returned by getPubs, change this page.
     */
    private ArrayList<PublicationManagementAcademic> pubs;
    private int totalPub;
    private int totalPages;
    private int currentPage;

    public PublicationPage(ArrayList<PublicationManagementAcademic> pubs, int totalPub, int totalPages, int currentPage) {
        this.pubs = pubs;
        this.totalPub = totalPub;
        this.totalPages = totalPages;
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public ArrayList<PublicationManagementAcademic> getPubs() {
        return pubs;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalPub() {
        return totalPub;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPubs(ArrayList<PublicationManagementAcademic> pubs) {
        this.pubs = pubs;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalPub(int totalPub) {
        this.totalPub = totalPub;
    }
}
