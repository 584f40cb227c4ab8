/*
 * Reads JSON fixture files from the classpath and returns each as one string. Every public method
 * follows the same steps with a different resource name: it opens the resource stream, reads it
 * line by line into a StringBuilder, and closes both reader and stream through try-with-resources.
 * Because readLine strips line terminators and nothing is added between lines, the result has no
 * line breaks.
 */
package com.ng.integrations.mock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MockLegalResponse {
	
	public String uploadBankStatementMock() throws IOException {
		String mock = null;
		// A missing resource yields a null stream, so the InputStreamReader constructor throws
		// NullPointerException instead of the method returning null.
		try(InputStream in = this.getClass().getClassLoader().getResourceAsStream("BSAUploadResponse.json");){
			StringBuilder sb = new StringBuilder();
			// Bytes are decoded with the platform default charset.
			try(BufferedReader reader = new BufferedReader(new InputStreamReader(in), 65728);){
				String line = null;			
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			}
			mock = sb.toString();
		}
		return mock;
	}
	
    public String getBSAReport() throws IOException {
		String mock = null;
		try(InputStream in = this.getClass().getClassLoader().getResourceAsStream("BSA_Report_retail.json");){
			StringBuilder sb = new StringBuilder();
			try(BufferedReader reader = new BufferedReader(new InputStreamReader(in), 65728);){
				String line = null;			
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			}
			mock = sb.toString();
		}
		return mock;
	}
    
    public String getMockReferenceId() throws IOException {
    	String mock = null;
    	try(InputStream in = this.getClass().getClassLoader().getResourceAsStream("BSAReferenceId.json");){
    		StringBuilder sb = new StringBuilder();
    		try(BufferedReader reader = new BufferedReader(new InputStreamReader(in), 65728);){
    			String line = null;			
    			while ((line = reader.readLine()) != null) {
    				sb.append(line);
    			}
    		}
    		mock = sb.toString();
    	}
    	return mock;
    }
	
	public String getMockResponse(String api_name) throws IOException {
		String mock = null;
		// The resource name is the argument plus ".json", so an argument of "X" loads X.json from
		// the classpath root.
		try(InputStream in = this.getClass().getClassLoader().getResourceAsStream(api_name+".json");){
			StringBuilder sb = new StringBuilder();
			try(BufferedReader reader = new BufferedReader(new InputStreamReader(in), 65728);){
				String line = null;			
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			}
			mock = sb.toString();
		}
		return mock;
	}
	
	 /**
	  * Unlike the other methods, this reads from a file system path rather than the classpath and
	  * keeps line breaks.
	  */
	 private static String readFileAsString(String file)throws Exception{
	        return new String(Files.readAllBytes(Paths.get(file)));
	    }
}
