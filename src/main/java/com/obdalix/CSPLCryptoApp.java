package com.obdalix;

public class CSPLCryptoApp
{
    public static void main(String [] args) {
    }
}
