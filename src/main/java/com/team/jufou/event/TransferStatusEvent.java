/*
 * Reports an integer status for the transfer with the given id.
 */
package com.team.jufou.event;

public class TransferStatusEvent {
    public long transferId;
    public int status;

    public TransferStatusEvent(long transferId, int status) {
        this.transferId = transferId;
        this.status = status;
    }
}
