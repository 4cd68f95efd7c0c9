/*
 * Serializable bean that pairs an issue type with a list of tickets. Each ticket carries its value
 * and its expiry as plain strings that are set and read without parsing.
 */
package com.zalbevia.auth;

import java.io.Serializable;
import java.util.List;

public class TicketInfo implements Serializable {

    private String issue_type;

    private List<Ticket> tickets;

    public String getIssue_type() {
        return issue_type;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setIssue_type(String issue_type) {
        this.issue_type = issue_type;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    /**
     * Ticket is a non-static inner class, so each instance is tied to an enclosing TicketInfo and
     * must be created from one, as in info.new Ticket().
     */
    public class Ticket implements Serializable {

        private String expires_in;

        private String ticket;

        public String getExpires_in() {
            return expires_in;
        }

        public String getTicket() {
            return ticket;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
