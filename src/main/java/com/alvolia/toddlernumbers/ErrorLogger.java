package com.alvolia.toddlernumbers;

/**
 * A sharable class that can be invoked throughout the application. The methods
 * logException() and printException() are to be invoked when there is an
 * exception
 * 
 */
public class ErrorLogger {
	/**
	 * These fields hold only the values from the latest logException call.
	 */
	private String exceptionMethod;
	private String exceptionClass;
	private Exception exception;

	/**
	 * handles the logging of exceptions
	 * 
	 * @param fromClass
	 *            name of the class throwing the exception
	 * @param fromMethod
	 *            name of the method throwing the exception
	 * @param exception
	 *            the exception object that contains the exception data
	 */
	public void logException(String fromClass, String fromMethod,
			Exception exception) {
		exceptionClass = fromClass;
		exceptionMethod = fromMethod;
		this.exception = exception;

		printException();
	}

	/**
	 * Handles the printing of exceptions to standard output
	 * 
	 */
	public void printException() {
		// Needs a prior logException call; otherwise exception is null and printStackTrace throws
		// NullPointerException. The stack trace goes to standard error.
		System.out.println("Exception Class: " + exceptionClass);
		System.out.println("Exception Method: " + exceptionMethod);
		exception.printStackTrace();

	}
}
