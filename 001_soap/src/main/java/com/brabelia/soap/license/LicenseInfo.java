/*
 * Checks the product license for this SOAP API once, when the class is initialized, and keeps the
 * result in static state. The static block calls checkSOAPAPILicense, which loads the license with
 * this class's class loader and then checks the product name and version held here. If the check
 * throws one of four license exceptions, it logs a localized message and saves the exception text.
 * It then stores the result through setSOAPAPILicensed, which callers read through
 * getInstance().isSOAPAPILicensed() and getErrorMessage().
 */
package com.brabelia.soap.license;

import com.brabelia.license.LicenseChecker;
import com.brabelia.license.exception.InvalidLicenseException;
import com.brabelia.license.exception.LicenseVerificationException;
import com.brabelia.license.exception.UnlicensedProductException;
import com.brabelia.license.exception.UnverifiedLicenseException;
import com.brabelia.soap.SOAPPlugin;
import com.brabelia.soap.log.MMSOAPlatformLog;

/**
 * <p>Represents information about the license.</p>
 */
public class LicenseInfo {

    private static final LicenseInfo INSTANCE = new LicenseInfo();

    private static final String PRODUCT = "Integration API/SOAP";
    private static final String VERSION = "5.0";
    
    private static String errorMessage;

    /**
     * Static initializers run in textual order, so this true is assigned before the static block
     * below runs, and the block's check then replaces it with the real result.
     */
    private static boolean SOAPAPILicensed = true;
    
    static {
    	checkSOAPAPILicense();
    }
    /** no-arg constructor */
    private LicenseInfo() { }

    public static final void checkSOAPAPILicense() {
        
        boolean isLicensed = false;
        try {
        	LicenseChecker.loadLicense(LicenseInfo.class.getClassLoader());
            LicenseChecker.checkProductLicense(PRODUCT, VERSION, false);
            // Reached only when both calls return without throwing. Any of the four caught
            // exceptions leaves isLicensed false, while an exception of another type is not caught
            // here.
            isLicensed = true;
        } catch (UnverifiedLicenseException err) {
        	Object[] params = new Object[]{err};
    		String msg = SOAPPlugin.Util.getString("LicenseInfo.UnverifiedLicenseException", params);            
    		MMSOAPlatformLog.getInstance().getLogFile().log(4, msg);
        	// Set on each failed check but never cleared on success, so a failing call followed by
        	// a passing one leaves the earlier text in place.
        	errorMessage = err.getMessage();  
        	
        } catch (UnlicensedProductException err) {
        	Object[] params = new Object[]{err};
    		String msg = SOAPPlugin.Util.getString("LicenseInfo.UnlicensedProductException", params);            
    		MMSOAPlatformLog.getInstance().getLogFile().log(4, msg);
        	errorMessage = err.getMessage();  
        } catch (InvalidLicenseException err) {
        	Object[] params = new Object[]{err};
    		String msg = SOAPPlugin.Util.getString("LicenseInfo.InvalidLicenseException", params);            
    		MMSOAPlatformLog.getInstance().getLogFile().log(4, msg);
        	errorMessage = err.getMessage();  
        } catch (LicenseVerificationException err) {
        	Object[] params = new Object[]{err};
    		String msg = SOAPPlugin.Util.getString("LicenseInfo.LicenseVerificationException", params);            
    		MMSOAPlatformLog.getInstance().getLogFile().log(4, msg);
        	errorMessage = err.getMessage();  
        	
        }
        
        setSOAPAPILicensed(isLicensed);
    }
    
    /**
     * Get the product name
     * @return the product name
     */
    public static String getPRODUCT() {
        return PRODUCT;
    }

    /**
     * Get the version number
     * @return the version number
     */
    public static String getVERSION() {
        return VERSION;
    }
    
    public boolean isSOAPAPILicensed(){
        return SOAPAPILicensed;
    }
    
    /**
     * set flag SOAPAPILicensed
     * @param licensed
     */
    public static void setSOAPAPILicensed(boolean licensed){
    	SOAPAPILicensed = licensed;
    }

    public static String getErrorMessage() {
        return errorMessage;
    }
    
    /**
     * Get the singleton instance of the LicenseInfo class
     * @return the intance
     */
    public static LicenseInfo getInstance() {
        return INSTANCE;
    }
}
