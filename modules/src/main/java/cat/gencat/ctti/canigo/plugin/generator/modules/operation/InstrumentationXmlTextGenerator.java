/*
 * Builds a Spring AOP XML context that wraps selected framework services in around advice calling
 * the profile method of the bean referenced as aspectProfiler. generate takes a list of module
 * keys and writes the beans and aop:config header. It then appends one pointcut and advice pair
 * for each recognized key, in list order, and closes the open elements. Each TEXT_n constant is
 * one fragment of that document, joined by the line separator that create fixes before the fields
 * are initialized.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

import java.util.ArrayList;

public class InstrumentationXmlTextGenerator implements GeneratorInterface{

  protected static String nl;
  /**
   * Synchronized because nl is static and shared: the set, construct and reset steps must not
   * interleave, or an instance could keep another caller's separator. A later plain new sees null
   * and uses line.separator.
   */
  public static synchronized InstrumentationXmlTextGenerator create(String lineSeparator)
  {
    // NL reads nl while the instance is being built
    nl = lineSeparator;
    InstrumentationXmlTextGenerator result = new InstrumentationXmlTextGenerator();
    nl = null;
    return result;
  }

  /**
   * Must stay declared before the TEXT fields, because their initializers run in order and embed
   * NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Leaves beans, aop:config and aop:aspect open, and only TEXT_20 closes them, so the two must
   * always be emitted as a pair.
   */
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL + "<beans xmlns=\"http://www.springframework.org/schema/beans\"" + NL + "	   xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + NL + "	   xmlns:aop=\"http://www.springframework.org/schema/aop\"" + NL + "	   xsi:schemaLocation=\"http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans-4.3.xsd" + NL + "						   http://www.springframework.org/schema/aop http://www.springframework.org/schema/aop/spring-aop-4.1.xsd\">" + NL + NL + "	<aop:config>" + NL + "		<aop:aspect ref=\"aspectProfiler\">" + NL;
  /**
   * Each module fragment begins with NL and ends without one. TEXT_19, appended after every list
   * entry, supplies the line break.
   */
  protected final String TEXT_2 = NL + "			<aop:pointcut id=\"profileAntivirus\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.antivirus.Antivirus.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileAntivirus\" method=\"profile\" />";
  protected final String TEXT_3 = NL + "			<aop:pointcut id=\"profileGECAT\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.gecat.connector.GecatConnector.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileGECAT\" method=\"profile\" />";
  protected final String TEXT_4 = NL + "			<aop:pointcut id=\"profilePICA\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.pica.IPicaServiceWrapper.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profilePICA\" method=\"profile\" />";
  protected final String TEXT_5 = NL + "			<aop:pointcut id=\"profileSAP\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.sap.SapConnector.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileSAP\" method=\"profile\" />";
  protected final String TEXT_6 = NL + "			<aop:pointcut id=\"profileFileUpload\" expression=\"execution(* cat.gencat.ctti.canigo.arch.support.fileupload.FileUploadService.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileFileUpload\" method=\"profile\" />";
  protected final String TEXT_7 = NL + "			<aop:pointcut id=\"profileMail\" expression=\"execution(* cat.gencat.ctti.canigo.arch.support.mailing.MailService.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileMail\" method=\"profile\" />";
  protected final String TEXT_8 = NL + "			<aop:pointcut id=\"profileMerge\" expression=\"execution(* cat.gencat.ctti.canigo.arch.support.merging.MergeTemplateEngine.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileMerge\" method=\"profile\" />";
  protected final String TEXT_9 = NL + "			<aop:pointcut id=\"profileValidation\" expression=\"execution(* cat.gencat.ctti.canigo.arch.web.validators.ValidationService.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileValidation\" method=\"profile\" />";
  protected final String TEXT_10 = NL + "			<aop:pointcut id=\"profileDocumentum\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.documentum.DocumentumConnector.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileDocumentum\" method=\"profile\" />";
  protected final String TEXT_11 = NL + "			<aop:pointcut id=\"profilePersistence\" expression=\"execution(* cat.gencat.ctti.canigo.arch.persistence.jpa.repository.GenericRepository.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profilePersistence\" method=\"profile\" />";
  protected final String TEXT_12 = NL + "			<aop:pointcut id=\"profilePSIS\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.psis.PSISConnector.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profilePSIS\" method=\"profile\" />";
  protected final String TEXT_13 = NL + "			<aop:pointcut id=\"profileSecurity\" expression=\"execution(* cat.gencat.ctti.canigo.arch.security.provider.*.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileSecurity\" method=\"profile\" />";
  protected final String TEXT_14 = NL + "			<aop:pointcut id=\"profileSARCAT\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.sarcat.*.*.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileSARCAT\" method=\"profile\" />";
  protected final String TEXT_15 = NL + "			<aop:pointcut id=\"profileSFTP\" expression=\"execution(* cat.gencat.ctti.canigo.arch.support.sftp.SftpService.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileSFTP\" method=\"profile\" />";
  protected final String TEXT_16 = NL + "			<aop:pointcut id=\"profileEnotum\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.notificacionselectroniques.NotificacionsElectroniquesConnector.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileEnotum\" method=\"profile\" />";
  protected final String TEXT_17 = NL + "			<aop:pointcut id=\"profileDNI\" expression=\"execution(* cat.gencat.ctti.canigo.arch.integration.dni.pica.DniConnector.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileDNI\" method=\"profile\" />";
  /**
   * The one ole key yields two pointcut and advice pairs, one for the Excel view wrapper and one
   * for the Word view wrapper.
   */
  protected final String TEXT_18 = NL + "			<aop:pointcut id=\"profileOleExcelView\" expression=\"execution(* cat.gencat.ctti.canigo.arch.support.ole.excel.WrapperExcelView.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileOleExcelView\" method=\"profile\" />" + NL + "			<aop:pointcut id=\"profileOleWordView\" expression=\"execution(* cat.gencat.ctti.canigo.arch.support.ole.word.WrapperWordView.*(..))\" />" + NL + "			<aop:around pointcut-ref=\"profileOleWordView\" method=\"profile\" />";
  protected final String TEXT_19 = NL;
  protected final String TEXT_20 = NL + "		</aop:aspect>" + NL + "	</aop:config>" + NL + "</beans>";
  
  @Override
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    // Unchecked cast: arg[0] must be an ArrayList, or a ClassCastException is thrown. With no
    // arguments arg[0] throws ArrayIndexOutOfBoundsException, and a null list fails with
    // NullPointerException when the loop starts.
    ArrayList<String> instrumentedModules = (ArrayList<String>) arg[0];
    stringBuffer.append(TEXT_1);
    // Output follows list order. A key listed twice appends its block twice, with the same
    // pointcut id.
    for(String moduleName : instrumentedModules){
    	// Matching is exact and case sensitive on the key text. A null element throws
    	// NullPointerException because equals is called on it.
    	if (moduleName.equals("module.integration.antivirus.name")){
    		stringBuffer.append(TEXT_2);
    	} else if (moduleName.equals("module.integration.gecat.name")){
    		stringBuffer.append(TEXT_3);
    	} else if (moduleName.equals("module.integration.pica.name")){
    		stringBuffer.append(TEXT_4);
    	} else if (moduleName.equals("module.integration.sap.name")){
    		stringBuffer.append(TEXT_5);
    	} else if (moduleName.equals("module.support.file.upload.name")){
    		stringBuffer.append(TEXT_6);
    	} else if (moduleName.equals("module.support.mail.name")){
    		stringBuffer.append(TEXT_7);
    	} else if (moduleName.equals("module.support.merging.name")){
    		stringBuffer.append(TEXT_8);
    	} else if (moduleName.equals("module.support.validation.name")){
    		stringBuffer.append(TEXT_9);
    	} else if (moduleName.equals("module.integration.documentum.name")){
    		stringBuffer.append(TEXT_10);
    	} else if (moduleName.equals("module.persistence.jpa.name")){
    		stringBuffer.append(TEXT_11);
    	} else if (moduleName.equals("module.integration.psis.name")){
    		stringBuffer.append(TEXT_12);
    	} else if (moduleName.equals("module.security.security.name")){
    		stringBuffer.append(TEXT_13);
    	} else if (moduleName.equals("module.integration.sarcat.name")){
    		stringBuffer.append(TEXT_14);
    	} else if (moduleName.equals("module.support.sftp.name")){
    		stringBuffer.append(TEXT_15);
    	} else if (moduleName.equals("module.integration.enotum.name")){
    		stringBuffer.append(TEXT_16);
    	} else if (moduleName.equals("module.integration.dni.pica.name")){
    		stringBuffer.append(TEXT_17);
    	} else if (moduleName.equals("module.support.ole.name")){
    		// A key that matches none of the branches appends no fragment.
    		stringBuffer.append(TEXT_18);
    	}
    		
    		// Runs for every entry, recognized or not, so each unknown key still adds an empty
    		// line inside the aspect.
    		stringBuffer.append(TEXT_19);
    }
    // Worked trace: for the list [module.support.mail.name, foo], the output is TEXT_1, TEXT_7,
    // NL, then NL for foo, then TEXT_20 and a final NL. An empty list gives TEXT_1, TEXT_20 and
    // NL, which is an aspect with no pointcuts.
    stringBuffer.append(TEXT_20);
    // Reuses TEXT_19 to end the document with a line separator after the closing beans tag.
    stringBuffer.append(TEXT_19);
    return stringBuffer.toString();
  }
}
