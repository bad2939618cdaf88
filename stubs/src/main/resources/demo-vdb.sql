-- Demo data of the stand-in data server: the "Parts" virtual database.
CREATE TABLE SUPPLIER (
    SUPPLIER_ID INT PRIMARY KEY,
    SUPPLIER_NAME VARCHAR(40) NOT NULL,
    NOTES CLOB
);
CREATE TABLE PARTS (
    PART_ID INT PRIMARY KEY,
    PART_NAME VARCHAR(40) NOT NULL,
    COLOR VARCHAR(20),
    WEIGHT DECIMAL(8, 2),
    SUPPLIER_ID INT REFERENCES SUPPLIER (SUPPLIER_ID)
);
INSERT INTO SUPPLIER VALUES (1, 'Acme Metals', 'Ships within two days.'), (2, 'Bolt Brothers', 'Closed on Mondays.');
INSERT INTO PARTS VALUES
    (1, 'Nut', 'Red', 12.00, 1),
    (2, 'Bolt', 'Green', 17.00, 2),
    (3, 'Screw', 'Blue', 17.00, 2),
    (4, 'Cog', 'Red', 19.00, 1);
CREATE ALIAS PARTS_BY_COLOR FOR 'com.brabelia.server.DemoDataServer.partsByColor';
