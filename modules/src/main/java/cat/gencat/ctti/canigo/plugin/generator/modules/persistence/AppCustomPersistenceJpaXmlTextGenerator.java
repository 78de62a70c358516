/*
 * Builds the text of a Spring XML bean configuration for JPA from three positional arguments: an
 * H2 flag, a JNDI flag and a group id. The fixed parts of the document live in the TEXT_ fields,
 * which each instance builds once with the line separator chosen at construction. generate
 * stitches these parts together. It inserts the group id into the repository base package and
 * picks exactly one of three data source blocks. An instance comes either from create, which fixes
 * the separator, or from a plain constructor call, which falls back to the platform separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class AppCustomPersistenceJpaXmlTextGenerator
  implements GeneratorInterface
{
  /**
   * Hand-off slot read only while a new instance's field initializers run. create fills it just
   * before construction and clears it just after, so a plain constructor call normally finds it
   * null and NL uses the system separator.
   */
  protected static String nl;
  
  /**
   * Synchronized on the class so that two concurrent calls cannot overwrite each other's separator
   * between the assignment and the constructor reading it. Passing null gives the same result as a
   * plain constructor call. For example, create("\n") yields an instance whose TEXT_ lines all end
   * in a single newline, whatever the platform.
   */
  public static synchronized AppCustomPersistenceJpaXmlTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    AppCustomPersistenceJpaXmlTextGenerator result = new AppCustomPersistenceJpaXmlTextGenerator();
    nl = null;
    return result;
  }
  
  /**
   * Must stay declared above the TEXT_ fields. Instance initializers run in source order, and each
   * TEXT_ value concatenates this.NL, which would still be null, and would print as the word null,
   * if NL were initialized later.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  /**
   * The opening of the document, up to the open quote of the repositories base-package attribute;
   * generate appends the group id right after it.
   */
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + this.NL + "<beans xmlns=\"http://www.springframework.org/schema/beans\"" + this.NL + "\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:aop=\"http://www.springframework.org/schema/aop\"" + this.NL + "\txmlns:p=\"http://www.springframework.org/schema/p\" xmlns:tx=\"http://www.springframework.org/schema/tx\"" + this.NL + "\txmlns:jdbc=\"http://www.springframework.org/schema/jdbc\"" + this.NL + "\txmlns:jpa=\"http://www.springframework.org/schema/data/jpa\"" + this.NL + "\txsi:schemaLocation=\"http://www.springframework.org/schema/beans " + this.NL + "           http://www.springframework.org/schema/beans/spring-beans-4.3.xsd" + this.NL + "           http://www.springframework.org/schema/tx " + this.NL + "           http://www.springframework.org/schema/tx/spring-tx-4.3.xsd" + this.NL + "           http://www.springframework.org/schema/jdbc " + this.NL + "           http://www.springframework.org/schema/jdbc/spring-jdbc-4.3.xsd" + this.NL + "           http://www.springframework.org/schema/aop " + this.NL + "           http://www.springframework.org/schema/aop/spring-aop-4.3.xsd" + this.NL + "           http://www.springframework.org/schema/data/jpa" + this.NL + "    \t   http://www.springframework.org/schema/data/jpa/spring-jpa.xsd\">" + this.NL + this.NL + "\t<aop:aspectj-autoproxy/>" + this.NL + "\t" + this.NL + "\t<jpa:repositories base-package=\"";
  /**
   * Closes that attribute with the .repository suffix, so a group id of com.example yields
   * base-package com.example.repository. The vendor adapter properties use ${name:default}
   * placeholders, so each has a value when the property is absent. The text ends exactly where the
   * chosen data source block is inserted.
   */
  protected final String TEXT_2 = ".repository\" base-class=\"cat.gencat.ctti.canigo.arch.persistence.jpa.repository.impl.JPAGenericRepositoryImpl\"/>" + this.NL + "\t" + this.NL + "\t<bean id=\"jpaVendorAdapter\" class=\"org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter\">" + this.NL + "\t\t<description>" + this.NL + "\t\t\tFem servir Hibernate com a motor de persistència per sota de JPA." + this.NL + "\t\t</description>" + this.NL + "\t\t<property name=\"showSql\" value=\"${persistence.showSQL:true}\" />" + this.NL + "\t\t<property name=\"generateDdl\" value=\"${persistence.generateDdl:false}\" />" + this.NL + "\t\t<property name=\"database\" value=\"${persistence.database:HSQL}\" />" + this.NL + "\t\t<property name=\"databasePlatform\" value=\"${persistence.dialect:org.hibernate.dialect.HSQLDialect}\" />" + this.NL + "\t</bean>" + this.NL + "\t" + this.NL + "\t<!-- " + this.NL + "\t\tInformem el tipus de transaccionalitat dels diferents mètodes del dao." + this.NL + "\t\tAquesta transaccionalitat hauria d'estar definida a nivell de BO." + this.NL + "\t\tNo es necessari que s'informi aquesta transaccionalitat via XML, es pot" + this.NL + "\t\tmarcar com a annotació." + this.NL + "\t\tExemple:" + this.NL + "\t\t\t" + this.NL + "\t\t\t" + this.NL + "\t\t\t@Transactional(readOnly = true)" + this.NL + "\t\t\tpublic class DefaultFooService implements FooService {" + this.NL + "\t\t\t" + this.NL + "\t\t\t    public Foo getFoo(String fooName) {" + this.NL + "\t\t\t        // do something" + this.NL + "\t\t\t    }" + this.NL + "\t\t\t" + this.NL + "\t\t\t    // these settings have precedence for this method" + this.NL + "\t\t\t    @Transactional(readOnly = false, propagation = Propagation.REQUIRES_NEW)" + this.NL + "\t\t\t    public void updateFoo(Foo foo) {" + this.NL + "\t\t\t        // do something" + this.NL + "\t\t\t    }" + this.NL + "\t\t\t}" + this.NL + "\t -->" + this.NL + "\t<tx:advice id=\"txAdvice\">" + this.NL + "\t\t<tx:attributes>" + this.NL + "\t\t\t<tx:method name=\"get*\"\t\tpropagation=\"REQUIRED\" read-only=\"true\" />" + this.NL + "\t\t\t<tx:method name=\"filter*\"\tpropagation=\"REQUIRED\" read-only=\"true\" />" + this.NL + "\t\t\t<tx:method name=\"find*\"\t\tpropagation=\"REQUIRED\" read-only=\"true\" />" + this.NL + "\t\t\t<tx:method name=\"load*\"\t\tpropagation=\"SUPPORTS\" read-only=\"true\" />" + this.NL + "\t\t\t<tx:method name=\"save*\"\t\tpropagation=\"REQUIRED\" />" + this.NL + "\t\t\t<tx:method name=\"update*\"\tpropagation=\"REQUIRED\" />" + this.NL + "\t\t\t<tx:method name=\"delete*\"\tpropagation=\"REQUIRED\" />" + this.NL + "\t\t\t<tx:method name=\"insert*\"\tpropagation=\"REQUIRED\" />" + this.NL + "\t\t</tx:attributes>" + this.NL + "\t</tx:advice>" + this.NL + "\t" + this.NL + "\t";
  /**
   * Embedded H2 data source initialized from the two classpath scripts, written when the first
   * argument is true.
   */
  protected final String TEXT_3 = this.NL + "\t<jdbc:embedded-database id=\"dataSource\" type=\"H2\">" + this.NL + "\t\t<jdbc:script location=\"classpath:scripts/h2/h2-db-app-hsqldb-schema.sql\"/>" + this.NL + "\t\t<jdbc:script location=\"classpath:scripts/h2/h2-db-app-hsqldb-data.sql\"/>" + this.NL + "\t</jdbc:embedded-database>" + this.NL + "\t";
  /**
   * Data source looked up under the name in the jndi.name property, written only when the H2 flag
   * is false and the JNDI flag is true.
   */
  protected final String TEXT_4 = this.NL + "\t<bean id=\"dataSource\" class=\"org.springframework.jndi.JndiObjectFactoryBean\">" + this.NL + "\t  <property name=\"jndiName\" value=\"${jndi.name}\"/>" + this.NL + "\t  <property name=\"lookupOnStartup\" value=\"${jndi.lookupOnStartup:true}\"/>" + this.NL + "\t  <property name=\"cache\" value=\"${jndi.cache:true}\"/>" + this.NL + "\t  <property name=\"proxyInterface\" value=\"javax.sql.DataSource\"/>" + this.NL + "\t</bean>" + this.NL + "\t";
  /**
   * Pooled data source built from the jdbc.* properties, written when both flags are false;
   * destroy-method close lets the container close the pool on shutdown.
   */
  protected final String TEXT_5 = this.NL + "\t<bean id=\"dataSource\" class=\"org.apache.commons.dbcp2.BasicDataSource\" destroy-method=\"close\">" + this.NL + "        <property name=\"driverClassName\" value=\"${jdbc.driverClassName}\"/>" + this.NL + "        <property name=\"url\" value=\"${jdbc.url}\"/>" + this.NL + "        <property name=\"username\" value=\"${jdbc.username}\"/>" + this.NL + "        <property name=\"password\" value=\"${jdbc.password}\"/>" + this.NL + "\t</bean>" + this.NL + "\t";
  /**
   * Closes the beans element; the output ends without a trailing line separator.
   */
  protected final String TEXT_6 = this.NL + this.NL + "</beans>";
  
  /**
   * Expects at least three arguments, in order: a Boolean H2 flag, a Boolean JNDI flag and a
   * String group id. Fewer arguments throw ArrayIndexOutOfBoundsException and wrong types throw
   * ClassCastException. A null H2 flag throws NullPointerException when unboxed; a null JNDI flag
   * does so only when the H2 flag is false. A null group id is appended as the text null.
   */
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    Boolean isH2 = (Boolean)arg[0];
    Boolean isJNDI = (Boolean)arg[1];
    String groupId = (String)arg[2];
    
    stringBuffer.append(this.TEXT_1);
    stringBuffer.append(groupId);
    stringBuffer.append(this.TEXT_2);
    // H2 takes precedence over JNDI when both are true. With neither set, a pooled data source
    // reading the jdbc.* properties is emitted.
    if (isH2.booleanValue())
    {
      stringBuffer.append(this.TEXT_3);
    }
    else if (isJNDI.booleanValue())
    {
      stringBuffer.append(this.TEXT_4);
    }
    else
    {
      stringBuffer.append(this.TEXT_5);
    }
    stringBuffer.append(this.TEXT_6);
    return stringBuffer.toString();
  }
}
