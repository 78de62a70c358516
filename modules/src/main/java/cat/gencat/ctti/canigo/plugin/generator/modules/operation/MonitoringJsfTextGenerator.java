/*
 * Produces a fixed Facelets page with four tabs: charts for the current instance, a cluster view
 * rendered only when monitoringBean.cluster is true, a status table reloadable through
 * statusBean.check, and a form that posts queue size and refresh interval to monitoringBean.save.
 * The constructor builds the whole page once into TEXT_1 with NL line breaks, and generate returns
 * it unchanged. Its monitoringBean expressions resolve against getters of the class produced by
 * MonitoringBeanTextGenerator, such as getIntervalRefresh and getInstanceNameKeys, so renaming one
 * there needs the same change here.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Emits a Facelets page built on layouts/template.jsf. Its expressions use the names
 * monitoringBean, statusBean, msg and a4jSkin, so the generated application must expose beans
 * under those names.
 */
public class MonitoringJsfTextGenerator implements GeneratorInterface
{
  /**
   * Handoff slot set by create around construction and null at any other time, which selects the
   * system separator.
   */
  protected static String nl;
  /**
   * Initialized before the constructor body, so the page text below uses this separator
   * throughout.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  /**
   * Holds the whole page; it is assigned once in the constructor because its text depends on NL.
   */
  protected final String TEXT_1;
  
  /**
   * In the status tab, each row's last cell is red and reads KO when sample.error is true, and
   * otherwise lime with OK. In the admin tab, errorCode picks the message under Result: 0 shows
   * success and 1 shows the error text. The bean template starts errorCode at -1 and sets it only
   * in save, so no message shows before the first save.
   */
  public MonitoringJsfTextGenerator()
  {
    // The refresh meta tag divides intervalRefresh by 1000, and EL division gives a floating
    // result, so 30000 renders content 30.0. The cluster table iterates instanceNameKeys and looks
    // up each key's status in the items map. The reRender targets statusTable and Result must stay
    // equal to those component ids.
    String pageStart = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\" ?>"+NL+
    "<html xmlns=\"http://www.w3.org/1999/xhtml\""+NL+
    "	xmlns:ui=\"http://java.sun.com/jsf/facelets\""+NL+
    "	xmlns:f=\"http://java.sun.com/jsf/core\""+NL+
    "	xmlns:h=\"http://java.sun.com/jsf/html\""+NL+
    "	xmlns:rich=\"http://richfaces.org/rich\""+NL+
    "	xmlns:a4j=\"http://richfaces.org/a4j\""+NL+
    "	xmlns:c=\"http://java.sun.com/jstl/core\"> "+NL+
    "	"+NL+
    "	"+NL+
    "	<ui:composition template=\"layouts/template.jsf\">"+NL+
    "		<ui:define name=\"monitoringRefresh\">"+NL+
    "			<meta http-equiv=\"refresh\" content=\"#{monitoringBean.intervalRefresh/1000}\" />"+NL+
    "		</ui:define>"+NL+
    "		"+NL+
    "		<ui:define name=\"body\">"+NL+
    "			<rich:tabPanel switchType=\"client\" styleClass=\"pestanyes\">"+NL+
    "		        <rich:tab header=\"#{msg.monitoringInstanceTab}\">"+NL+
    "		            <!-- Temps mitg -->"+NL+
    "		            <h:graphicImage  value=\"#{monitoringBean.currentInstanceAverageTimeURL}\"/>"+NL+
    "		            <br/><br/>"+NL+
    "		            <!-- Nombre de peticions -->"+NL+
    "		            <h:graphicImage title=\"\" value=\"#{monitoringBean.currentInstanceRequestURL}\"/>"+NL+
    "		            <br/><br/>"+NL+
    "		            <!-- Nombre d'errors -->"+NL+
    "		            <h:graphicImage  value=\"#{monitoringBean.currentInstanceErrorURL}\"/>"+NL+
    "		            <br/><br/>"+NL+
    "		        </rich:tab>"+NL+
    "			    <rich:tab header=\"#{msg.monitoringClusterTab}\" rendered=\"#{monitoringBean.cluster}\">"+NL+
    "			    	<!-- Instance status -->"+NL+
    "			    	<rich:dataTable"+NL+
    "	                    onRowMouseOver=\"this.style.backgroundColor='#F1F1F1'\""+NL+
    "	                    onRowMouseOut=\"this.style.backgroundColor='#{a4jSkin.tableBackgroundColor}'\""+NL+
    "	                    cellpadding=\"0\" cellspacing=\"0\" "+NL+
    "	                    width=\"200\" border=\"0\" var=\"key\" value=\"#{monitoringBean.instanceNameKeys}\">"+NL+
    "                            <rich:column>"+NL+
    "                            	<f:facet name=\"header\">#{msg.monitoringClusterInstanceName}</f:facet>"+NL+
    "		                        <h:outputText value=\"#{key}\" />"+NL+
    "                            </rich:column>"+NL+
    "                            <rich:column>"+NL+
    "                            	<f:facet name=\"header\">#{msg.monitoringClusterInstanceStatus}</f:facet>"+NL+
    "                               	<h:outputText value=\"#{monitoringBean.items[key]}\" />"+NL+
    "                            </rich:column>"+NL+
    "                	</rich:dataTable>"+NL+
    "                	"+NL+
    "		            <!-- Temps mitg -->"+NL+
    "		            <h:graphicImage  value=\"#{monitoringBean.clusterAverageTimeURL}\"/>"+NL+
    "		            <br/><br/>"+NL+
    "		            "+NL+
    "		            <!-- Nombre de peticions -->"+NL+
    "		            <h:graphicImage  value=\"#{monitoringBean.clusterRequestURL}\"/>"+NL+
    "		            <br/><br/>"+NL+
    "		            "+NL+
    "		            <!-- Nombre d'errors -->"+NL+
    "		            <h:graphicImage  value=\"#{monitoringBean.clusterErrorsURL}\"/>"+NL+
    "		            <br/><br/>"+NL+
    "		        </rich:tab>"+NL+
    "		        <rich:tab header=\"#{msg.monitoringStatusTab}\">"+NL+
    "		        	<h:form>"+NL+
    "		        		<a4j:commandButton value=\"#{msg.monitoringReloadButton}\" reRender=\"statusTable\" action=\"#{statusBean.check}\" />"+NL+
    "		        	</h:form>"+NL+
    "		            <rich:dataTable id=\"statusTable\""+NL+
    "	                    onRowMouseOver=\"this.style.backgroundColor='#F1F1F1'\""+NL+
    "	                    onRowMouseOut=\"this.style.backgroundColor='#{a4jSkin.tableBackgroundColor}'\""+NL+
    "	                    cellpadding=\"0\" cellspacing=\"0\" "+NL+
    "	                    width=\"700\" border=\"0\" var=\"sample\" value=\"#{monitoringBean.status}\">"+NL+
    "                            <rich:column>"+NL+
    "                            	<f:facet name=\"header\">#{msg.monitoringStatusMethod}</f:facet>"+NL+
    "		                        <h:outputText value=\"#{sample.name}\" />"+NL+
    "                            </rich:column>"+NL+
    "                            <rich:column>"+NL+
    "                            	<f:facet name=\"header\">#{msg.monitoringStatusTimeElapsed}</f:facet>"+NL+
    "                                <h:outputText value=\"#{sample.time}\" />"+NL+
    "                            </rich:column>"+NL+
    "                           	<rich:column style=\"background-color: #{sample.error == true? 'red' : 'lime'};\">"+NL+
    "                           		<f:facet name=\"header\">#{msg.monitoringStatusStatus}</f:facet>"+NL+
    "                               	<h:outputText value=\"#{sample.error == false? 'OK' : 'KO'}\" />"+NL+
    "                           	</rich:column>"+NL+
    "                	</rich:dataTable>"+NL+
    "		        </rich:tab>"+NL+
    "		        <rich:tab header=\"#{msg.monitoringAdministrationTab}\">"+NL+
    "		        	<h:form>"+NL+
    "						<rich:panel header=\"#{msg.monitoringAdministrationPanel}\" style=\"width: 315px\">"+NL+
    "							<h:panelGrid columns=\"2\">"+NL+
    "								<h:outputText value=\"#{msg.monitoringResizeQueue}\"/>"+NL+
    "								<h:inputText id=\"qsize\" value=\"#{monitoringBean.queueSize}\" title=\"#{msg.monitoringResizeQueue}\" />"+NL+
    "								<h:outputText value=\"#{msg.monitoringRefreshInterval}\"/>"+NL+
    "			                    <h:inputText id=\"rinterval\" value=\"#{monitoringBean.intervalRefresh}\" title=\"#{msg.monitoringRefreshInterval}\" />"+NL+
    "								<a4j:commandButton value=\"#{msg.monitoringSave}\" reRender=\"Result\" action=\"#{monitoringBean.save}\" />"+NL+
    "							 </h:panelGrid>"+NL+
    "							 <br/><br/>"+NL+
    "							 <h:panelGroup id=\"Result\">"+NL+
    "								<h:outputText value=\"#{msg.monitoringSavedSuccessfully}\" rendered=\"#{monitoringBean.errorCode == 0}\" />"+NL+
    "								<h:outputText value=\"#{msg.monitoringMaxQueueSize}\" rendered=\"#{monitoringBean.errorCode == 2}\" />"+NL+
    "								<h:outputText value=\"#{msg.monitoringSavedWithErrors}\" rendered=\"#{monitoringBean.errorCode == 1}\" />"+NL+
    "							</h:panelGroup>"+NL+
    "						</rich:panel>"+NL+
    "					</h:form>"+NL+
    "		        </rich:tab>"+NL+
    "		    </rich:tabPanel>";
    
    // Closes the body definition, the composition and the html element; the page ends without a
    // trailing line break.
    String pageEnd =
    NL+
    "		    <br/><br/>"+NL+
    "		</ui:define>"+NL+
    "	</ui:composition>"+NL+
    NL+
    "</html>";  
  
    // Joined with nothing between because pageEnd begins with its own NL, which ends the
    // tabPanel's closing line.
    TEXT_1 = pageStart+pageEnd;
  }
  
  /**
   * Synchronized because nl is shared across calls; two threads could otherwise get each other's
   * separator or see nl cleared before their fields are set.
   */
  public static synchronized MonitoringJsfTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    MonitoringJsfTextGenerator result = new MonitoringJsfTextGenerator();
    // Reset so that later direct constructor calls use the system separator.
    nl = null;
    return result;
  }

  /**
   * Generate text
   */
  @Override
  public String generate(Object... args)
  {
    // Arguments are ignored, so it may be called with none, and each call returns the same text.
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
