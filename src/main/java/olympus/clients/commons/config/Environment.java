/*
 * Names the two deployment targets, staging and production.
 */
package olympus.clients.commons.config;

public enum Environment {
    
    STAGING, 
    PRODUCTION;
}
