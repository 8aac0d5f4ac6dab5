package AlmeNia.ROCFiles;

import AlmeNia.MalformedROCPointInputException;
import AlmeNia.ROCDataPoint;

import java.util.StringTokenizer;

/**
 *	<P>Parses single lines of ROC input into ROCDataPoint objects.
 */

public class ROCFileParser
{
			
		
		/**
		*	<P> The standard delimiter for an input line.  Concatenate
		*			other delimiters to this string to generate another
		*			set of delimiters.
		**/
	    public static final String standard = ",; ";
	
		/**
		 *	<P>The parser being used to split the input line
		 */
		 
		StringTokenizer rocParser = null;
		
		/**
		 *	<P>The new ROCDataPoint being built from the passed data.
		 */
		 
		ROCDataPoint newPoint = null;
		
		/**
		 *	<P>The token being parsed
		 */
		 
		String token = new String();
		
		/**
		 *	<P>The array used for parsed tokens.
		 */
		 
		String[] parsedTokens;
		
		/**
		 *	Default constructor
		 **/
		 			
		public ROCFileParser()
			{
			
			}
		
        /**
		 *	<P>Method defaultInputParse turns a string into a point.  A null string
		 *			returns the previously parsed point.
		 *
		 *	@param	pointString		String to parse for the point
		 *	@return	point			ROCDataPoint generated from the input string
		 */
		 		
		public ROCDataPoint defaultInputParse(String pointString)
				throws MalformedROCPointInputException, NumberFormatException
				{
							
			// A null line returns the last point this parser built, or null if nothing has parsed
			// yet; the cached point stays until the next good line.
			if (pointString == null)
				return newPoint;
			
			// Any run of commas, semicolons and spaces splits tokens, so "0.1, 0.9 A" gives three;
			// empty fields between delimiters disappear instead of counting.
			rocParser = new StringTokenizer(pointString, standard);
																				
			// Exactly three tokens are needed; a label with a space in it gives four and is
			// rejected.
			if (rocParser.countTokens() == 3)
				{					
				int counter = 0;					
				parsedTokens = new String[rocParser.countTokens()];
				
				// First token is assumed to be the FAR, second token is the HR, and the third
				//		token is the label.
					
				while (rocParser.hasMoreTokens())
					{
					parsedTokens[counter] = rocParser.nextToken();
					counter++;
					}
					
				// Interpret the parsed String into useful data
				
				float x = Float.parseFloat(parsedTokens[0]);
				// A non-numeric field throws NumberFormatException here, so newPoint keeps the
				// previous point.
				float y = Float.parseFloat(parsedTokens[1]);
				String name = parsedTokens[2];
									
				newPoint = new ROCDataPoint(x,y,name);
				
				return newPoint;
				
				}
			else
				throw new MalformedROCPointInputException("Malformed ROC Input - Invallid Line Format");
    		}
    	
    }
