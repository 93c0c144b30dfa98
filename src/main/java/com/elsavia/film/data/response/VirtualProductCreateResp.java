/*
 * Result of creating a virtual product order: a name, a price as text, and numeric order and
 * process ids. It holds no logic beyond accessors.
 */
package com.elsavia.film.data.response;

public class VirtualProductCreateResp {

    private String name;

    /**
     * orderId is a long here, while OrderRecord stores orderId as a String, so matching the two
     * needs a conversion.
     */
    private long orderId;

    private String price;

    private long processId;

    public String getName() {
        return name;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public long getProcessId() {
        return processId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }
}
