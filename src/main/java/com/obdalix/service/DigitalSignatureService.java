package com.obdalix.service;

import com.obdalix.service.dto.CertificateValidityDTO;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Enumeration;

/**
 * Signs and verifies with SHA256withRSA and reads keys and validity dates from pfx or cer bytes; a
 * non-blank password selects the pfx path.
 */
public class DigitalSignatureService 
{
    //Signs the given object and returns the signature as a string format
    public String signObjectAndGetString(String data, PrivateKey privateKey) 
    {
        try
        {
            // Platform default charset; verifySignature(String, ...) must encode the data the same
            // way or verification fails.
            byte[] dataBytes = data.getBytes();
            return signObjectAndGetString(dataBytes, privateKey);
        }
        catch (Exception e) 
        {
            // Any failure, including a null data string or a null signature from signObject,
            // yields null instead of an exception.
            return null;
        }
    }

    //Sign the given object and return signature as a string
    public String signObjectAndGetString(byte[] dataBytes, PrivateKey privateKey) 
    {
        EncodingService encodingService = new EncodingService();
        // If signObject fails it returns null and the Base64 encoder throws NullPointerException;
        // only the String overload catches that.
        return encodingService.encodeByteArrayToString(signObject(dataBytes, privateKey));
    }

    /*To sign any random object. 
    data - byte array containing the object value in bytes
    privateKey - private key*/
    public byte[] signObject(byte[] dataBytes, PrivateKey privateKey) 
    {
        try 
        {
            // Must match the algorithm in verifySignature or valid signatures will not verify.
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(privateKey);
            rsa.update(dataBytes);
            // Every failure below returns null rather than throwing, so callers must check the
            // result.
            return rsa.sign();
        }
        catch (NoSuchAlgorithmException e) 
        {
            return null;
        }
        catch (InvalidKeyException e) 
        {
            return null;
        }
        catch (SignatureException e) 
        {
            return null;
        }
        catch (Exception e) 
        {
            return null;
        }
    }
    
    /*verifies the signature of given object. 
    data - string containing the object value
    signature - object signature
    publicKey - public key of the signer
    */
    public boolean verifySignature(String data, String signature, PublicKey publicKey) throws Exception
    {
        //Converting data to bytes
        byte[] dataBytes = data.getBytes();
        return verifySignature(dataBytes, signature, publicKey);
    }

    /*verifies the signature of given object. 
    data - byte array containing the object value in bytes
    signature - object signature
    publicKey - public key of the signer
    */
    public boolean verifySignature(byte[] dataBytes, String signature, PublicKey publicKey) throws Exception
    {
        EncodingService encodingService = new EncodingService();
        //Converting signature to bytes
        byte[] signatureBytes = encodingService.decodeStringToByteArray(signature);
        
        // The signature must be Base64 as produced by signObjectAndGetString; other input throws
        // IllegalArgumentException.
        return verifySignature(dataBytes, signatureBytes, publicKey);
    }

    /*verifies the signature of given object. 
    data - byte array containing the object value in bytes
    signature - object signature in bytes
    publicKey - public key of the signer
    */
    public boolean verifySignature(byte[] dataBytes, byte[] signatureBytes, PublicKey publicKey) throws Exception
    {
        // Verify the signature
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initVerify(publicKey);
        sig.update(dataBytes);
        
        // A signature of the wrong length or form may throw SignatureException rather than return
        // false.
        return sig.verify(signatureBytes);
        
    }

    /*Extracts the private key object from the given certificate PFX file*/
    /*certificate - certificate in byte array format (pfx format)
    pwd - certificate password
    */
    public PrivateKey getPrivateKey(byte[] certificate, String pwd) throws KeyStoreException, UnrecoverableKeyException, NoSuchAlgorithmException, CertificateException, IOException, InvalidKeyException
    {
    	PrivateKey privateKey = null;
    	
    	// A null or blank password returns null, since private keys are only read from pfx.
    	if(pwd != null && !pwd.trim().equals("")) 
        {
    		//it is pfx
    		privateKey = getPrivateKeyFromPFX(certificate, pwd);
        }
        
    	return privateKey;
    }

    /*Extracts the private key object from the given certificate PFX file*/
    /*aCertificate - certificate in byte array format (pfx format)
    aCertificatePassword - certificate password
    */
    private PrivateKey getPrivateKeyFromPFX(byte[] aCertificate, String aCertificatePassword) throws KeyStoreException, UnrecoverableKeyException, NoSuchAlgorithmException, CertificateException, IOException, InvalidKeyException
    {
    	KeyStore ks = KeyStore.getInstance("PKCS12");
        char[] chars = aCertificatePassword.toCharArray();
        ByteArrayInputStream certStream = new ByteArrayInputStream(aCertificate);
        // A wrong password makes load throw IOException.
        ks.load(certStream, chars);
        Enumeration<String> aliasEnum = ks.aliases();
        Key key = null;
        while (aliasEnum.hasMoreElements()) 
        {
 	        String param = aliasEnum.nextElement();
 	        // Only key entries are read. With several, the last one in alias order wins; with
 	        // none, null is returned.
 	        if (ks.isKeyEntry(param)) 
 	        {
 	            // The entry is unlocked with the store password, so an entry with its own
 	            // different password fails with UnrecoverableKeyException.
 	            key = ks.getKey(param, chars);
 	        }
        }
                
        // A key entry holding a secret key instead of a private key throws ClassCastException
        // here.
        return (PrivateKey)key;
    }

    /*Extracts the public key object from the given certificate file*/
    /*certificate - certificate in byte array format (pfx/cer format)
    pwd - certificate password
    */
    public PublicKey getPublicKey(byte[] certificate, String pwd) throws KeyStoreException, UnrecoverableKeyException, NoSuchAlgorithmException, CertificateException, IOException, InvalidKeyException, InvalidKeySpecException
    {
    	PublicKey publicKey = null;
    	// A null or blank password makes the bytes be read as a single X.509 certificate.
    	if(pwd != null && !pwd.trim().equals("")) 
    	{
    		//it is pfx
    		publicKey = getPublicKeyFromPFX(certificate, pwd);
            }
            else 
            {
            	//it is cer
            	publicKey = getPublicKeyFromCER(certificate);
            }
    	return publicKey;
    }
    
    /*Extracts the certificate validity from the given certificate*/
    /*certificate - certificate in byte array format (pfx/cer format)
    pwd - certificate password
    */
    public CertificateValidityDTO getCertificateValidity(byte[] certificate, String pwd) throws KeyStoreException, UnrecoverableKeyException, NoSuchAlgorithmException, CertificateException, IOException, InvalidKeyException
    {
    	CertificateValidityDTO certificateValidityDTO = null;
    	
    	if(pwd != null && !pwd.trim().equals("")) 
        {
    		//it is pfx
    		certificateValidityDTO = getCertificateValidityFromPFX(certificate, pwd);
        }
        else 
        {
        	//it is cer
        	certificateValidityDTO = getCertificateValidityFromCER(certificate);
        }
        
        return certificateValidityDTO;
    }
    
    /*Extracts the certificate validity from the given certificate*/
    /*certificate - certificate in byte array format (cer format)
    */
    private CertificateValidityDTO getCertificateValidityFromCER(byte[] certificate) throws CertificateException
    {
    	CertificateValidityDTO certificateValidityDTO = new CertificateValidityDTO();
    	ByteArrayInputStream certStream = new ByteArrayInputStream(certificate);
    	
        CertificateFactory f = CertificateFactory.getInstance("X.509");
        // Only the first certificate in the stream is read; DER and PEM input are both accepted.
        X509Certificate certificateFromCertificateFactory = (X509Certificate)f.generateCertificate(certStream);
        certificateValidityDTO.setIssueDate(certificateFromCertificateFactory.getNotBefore());
        certificateValidityDTO.setExpiryDate(certificateFromCertificateFactory.getNotAfter());
        
        return certificateValidityDTO;
    }
    
    /*Extracts the certificate validity from the given certificate PFX file*/
    /*aCertificate - certificate in byte array format (pfx format)
    aCertificatePassword - certificate password
    */
    private CertificateValidityDTO getCertificateValidityFromPFX(byte[] aCertificate, String aCertificatePassword) throws KeyStoreException, UnrecoverableKeyException, NoSuchAlgorithmException, CertificateException, IOException, InvalidKeyException
    {
        CertificateValidityDTO certificateValidityDTO = new CertificateValidityDTO();
        
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ByteArrayInputStream certStream = new ByteArrayInputStream(aCertificate);
        char[] chars = aCertificatePassword.toCharArray();
        
        ks.load(certStream, chars);
        Enumeration<String> aliasEnum = ks.aliases();
        X509Certificate cert = null;
        while (aliasEnum.hasMoreElements()) 
        {
 	        String param = aliasEnum.nextElement();
 	        // When several X.509 entries exist, the dates of the last one in alias order are kept;
 	        // with none, both dates stay unset.
 	        if (ks.getCertificate(param).getType().equals("X.509")) 
 	        {
 	            cert = (X509Certificate) ks.getCertificate(param);
 	            certificateValidityDTO.setIssueDate(cert.getNotBefore());
 	            certificateValidityDTO.setExpiryDate(cert.getNotAfter());
 	        }
        }          
                
        return certificateValidityDTO;
    }
    
    
    /*Extracts the public key object from the given certificate file*/
    /*certificate - certificate in byte array format (cer format)
    */
    private PublicKey getPublicKeyFromCER(byte[] certificate) throws CertificateException, NoSuchAlgorithmException, InvalidKeySpecException 
    {
        ByteArrayInputStream certStream = new ByteArrayInputStream(certificate);
    	
        CertificateFactory f = CertificateFactory.getInstance("X.509");
        X509Certificate certificateFromCertificateFactory = (X509Certificate)f.generateCertificate(certStream);
        
        // The key is re-encoded and rebuilt through a KeyFactory for its algorithm, so the
        // returned object comes from the default provider.
        byte[] publicKeyEncoded = certificateFromCertificateFactory.getPublicKey().getEncoded();
        KeyFactory keyFactory = KeyFactory.getInstance(certificateFromCertificateFactory.getPublicKey().getAlgorithm());
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyEncoded);
        return keyFactory.generatePublic(publicKeySpec);
    }
    
    /*Extracts the public key object from the given certificate PFX file*/
    /*aCertificate - certificate in byte array format (pfx format)
    aCertificatePassword - certificate password
    */
    private PublicKey getPublicKeyFromPFX(byte[] aCertificate, String aCertificatePassword) throws KeyStoreException, UnrecoverableKeyException, NoSuchAlgorithmException, CertificateException, IOException, InvalidKeyException, InvalidKeySpecException
    {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ByteArrayInputStream certStream = new ByteArrayInputStream(aCertificate);
        char[] chars = aCertificatePassword.toCharArray();
        ks.load(certStream, chars);
        Enumeration<String> aliasEnum = ks.aliases();
        java.security.cert.Certificate cert = null;
        while (aliasEnum.hasMoreElements()) 
        {
 	        String param = aliasEnum.nextElement();
 	        // Index 0 is the end-entity certificate of the chain; with several aliases, the last
 	        // alias's certificate is used.
 	        cert = ks.getCertificateChain(param)[0];
        }          
        
        byte[] publicKeyEncoded = cert.getPublicKey().getEncoded();
        KeyFactory keyFactory = KeyFactory.getInstance(cert.getPublicKey().getAlgorithm());
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyEncoded);
        return keyFactory.generatePublic(publicKeySpec);
    }
}
