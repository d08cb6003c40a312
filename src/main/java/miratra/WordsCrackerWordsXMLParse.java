/*
 * Turns a text word list into an indented UTF-8 XML file of the same name with an .xml extension.
 * convertTextToXML opens both ends, initXML starts the document and WORDSLIST root, process writes
 * one LIST element per five-line group, and closeXML ends the root and the document. The reader,
 * output target, SAX handler and attributes are shared fields, so initXML needs the output set
 * first and must run before process and closeXML.
 */
package miratra;

import java.io.BufferedReader;
import java.io.FileReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class WordsCrackerWordsXMLParse {

	private static final int WORD_ELEMENT_LENGTH   = 5;
	private static final int WORD_PREFIX_LENGTH    = 3;

	BufferedReader bufferedReadIn;
	StreamResult streamResultOut;
	TransformerHandler transformerHandlerVal;
	AttributesImpl attributesVal;

	public void convertTextToXML(String fileNameString) {
		try {
			bufferedReadIn = new BufferedReader(new FileReader(fileNameString));
			// Everything from the last dot on is replaced, so "words.txt" becomes "words.xml"; a
			// name with no dot makes substring get -1 and throw.
			streamResultOut = new StreamResult(fileNameString.substring(0, fileNameString.lastIndexOf('.')) + ".xml");
			initXML();

			// Each entry in the text file spans WORD_ELEMENT_LENGTH lines
			String[] bufferedReadInString = new String[WORD_ELEMENT_LENGTH]; 
			// End of input is checked only once per five lines, so a last group of lines without the
			// four that are written, such as a trailing blank line, is skipped.
			while (bufferedReadIn.ready()) {
				for (int i = 0; i < WORD_ELEMENT_LENGTH; i++) {
					bufferedReadInString[i] = bufferedReadIn.readLine();
				}
				// readLine returns null past the end, so a group is written only when a fourth
				// line exists; the fifth line is read to keep groups aligned but never written.
				if (bufferedReadInString[3] != null) {
					process(bufferedReadInString);
				}
			}

			closeXML();
			return;
		}
		catch (Exception e) {
			// A failure here, such as a line shorter than the prefix in process, skips closeXML,
			// leaving the XML unfinished.
			e.printStackTrace();
		}
		finally {
			// Runs after the normal return as well, so the reader is closed on every path once
			// opened.
			try {
				if (bufferedReadIn != null) {
					bufferedReadIn.close();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Events go through an identity transformer to streamResultOut; the indent-amount key is a
	 * processor-specific property for indent width.
	 */
	public void initXML() throws ParserConfigurationException, TransformerConfigurationException, SAXException {
		SAXTransformerFactory saxTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
		transformerHandlerVal = saxTransformerFactory.newTransformerHandler();
		Transformer serializer = transformerHandlerVal.getTransformer();
		serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		serializer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformerHandlerVal.setResult(streamResultOut);
		transformerHandlerVal.startDocument();
		attributesVal = new AttributesImpl();
		transformerHandlerVal.startElement("", "", "WORDSLIST", attributesVal);
	}

	// The first four lines of an entry carry a prefix of WORD_PREFIX_LENGTH characters that is stripped
	public void process(String[] bufferedInputString) throws SAXException	{
		// One empty attribute set is shared by every element; clearing keeps them all
		// attribute-free.
		attributesVal.clear();
		transformerHandlerVal.startElement("", "", "LIST", attributesVal);

		transformerHandlerVal.startElement("", "", "WORD", attributesVal);
		// The length passed equals the substring's length: "abcdefgh" becomes "defgh", written
		// with length 8 - 3 = 5.
		transformerHandlerVal.characters(bufferedInputString[0].substring(WORD_PREFIX_LENGTH).toCharArray(), 0, bufferedInputString[0].length() - WORD_PREFIX_LENGTH);
		transformerHandlerVal.endElement("", "", "WORD");
		transformerHandlerVal.startElement("", "", "PRONUNCIATION", attributesVal);
		transformerHandlerVal.characters(bufferedInputString[1].substring(WORD_PREFIX_LENGTH).toCharArray(), 0, bufferedInputString[1].length() - WORD_PREFIX_LENGTH);
		transformerHandlerVal.endElement("", "", "PRONUNCIATION");
		transformerHandlerVal.startElement("", "", "EXPLANATION", attributesVal);
		transformerHandlerVal.characters(bufferedInputString[2].substring(WORD_PREFIX_LENGTH).toCharArray(), 0, bufferedInputString[2].length() - WORD_PREFIX_LENGTH);
		transformerHandlerVal.endElement("", "", "EXPLANATION");
		transformerHandlerVal.startElement("", "", "EXAMPLE", attributesVal);
		transformerHandlerVal.characters(bufferedInputString[3].substring(WORD_PREFIX_LENGTH).toCharArray(), 0, bufferedInputString[3].length() - WORD_PREFIX_LENGTH);
		transformerHandlerVal.endElement("", "", "EXAMPLE");

		transformerHandlerVal.endElement("", "", "LIST");
	}

	public void closeXML() throws SAXException {
		// Closes the root opened in initXML; endDocument completes serialization to the output
		// file.
		transformerHandlerVal.endElement("","","WORDSLIST");
		transformerHandlerVal.endDocument();
	}
}
