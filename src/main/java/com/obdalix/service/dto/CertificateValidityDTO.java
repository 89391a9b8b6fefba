package com.obdalix.service.dto;

import java.util.Date;

/**
 * Holds one certificate's validity window. Both dates start null and are stored and returned by
 * reference, so changing a returned Date changes this object.
 */
public class CertificateValidityDTO
{
    private Date issueDate;
    private Date expiryDate;

    //Get the date the certificate is valid from
    public Date getIssueDate()
    {
        return issueDate;
    }

    //Set the date the certificate is valid from
    public void setIssueDate(Date issueDate)
    {
        this.issueDate = issueDate;
    }

    //Get the date the certificate is valid to
    public Date getExpiryDate()
    {
        return expiryDate;
    }

    //Set the date the certificate is valid to
    public void setExpiryDate(Date expiryDate)
    {
        this.expiryDate = expiryDate;
    }
}
